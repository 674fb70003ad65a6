/*
 * ChangePasswordPresenter calls these; on error it passes the server's full JSON reply, not an
 * empty object.
 */
package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

public interface ChangePasswordView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
}
