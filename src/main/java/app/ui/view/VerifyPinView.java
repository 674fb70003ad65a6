/*
 * Four callbacks into the PIN screen, each with a Context: verification success, a general
 * failure, an informational message, and a failure of the resend alone.
 */
package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * PIN verification callbacks; the PIN resend's errors and plain messages have their own methods
 * apart from general errors.
 */
public interface VerifyPinView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
    public void showMessage(Context context, String message);
    public void showResendError(Context context, String error,int errorCode,JSONObject jsonObject);
}
