package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * Session callbacks; session errors and plain messages are reported separately from general
 * errors.
 */
public interface SessionView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
    public void showSessionError(Context context, String error,int errorCode,JSONObject jsonObject);
    public void showMessage(Context context, String message);
}
