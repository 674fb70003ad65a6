/*
 * Reports a login result back to the screen, each call with the Context to act on.
 */
package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * Outcome callbacks for a login request, with the error code and response body.
 */
public interface LoginView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
}
