/*
 * Four callbacks into the reset screen, each with a Context: final success, a general failure, a
 * failure of the PIN resend alone, and an informational message.
 */
package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * Password reset callbacks; the PIN resend's errors and plain messages are reported separately from
 * general errors.
 */
public interface ResetPasswordView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
    public void showResendError(Context context, String error,int errorCode,JSONObject jsonObject);
    public void showMessage(Context context, String message);
}
