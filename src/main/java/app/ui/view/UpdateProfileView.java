/*
 * Reports a profile update's result to the screen; failures pass only the message and the numeric
 * code.
 */
package app.ui.view;

import android.content.Context;

/**
 * Outcome callbacks for a profile update; errors carry no response body.
 */
public interface UpdateProfileView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode);
}
