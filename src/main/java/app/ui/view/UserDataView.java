package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * Outcome callbacks for user data requests, with the error code and response body.
 */
public interface UserDataView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
}
