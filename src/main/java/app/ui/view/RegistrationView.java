/*
 * Reports a registration result to the screen; a failure passes the message, the numeric code and
 * the server's reply JSON.
 */
package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * Outcome callbacks for a registration request, with the error code and response body.
 */
public interface RegistrationView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
}
