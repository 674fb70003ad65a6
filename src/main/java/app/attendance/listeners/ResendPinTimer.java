/*
 * Counts down before the PIN can be resent. On each tick it writes the remaining seconds into the
 * verify screen's resend text, and when the timer finishes it re-enables the resend action.
 */
package app.attendance.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.core.ViewIds;
import app.util.ResourceHelper;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.VerifyPinActivity;

public final class ResendPinTimer extends CountDownTimer {

    public final VerifyPinActivity activity;

    @Override
    public void onFinish() {
        // When the countdown ends, the activity's enableResendPin is called.
        activity.enableResendPin();
    }

    public ResendPinTimer(VerifyPinActivity activity, long millisInFuture, long countDownInterval) {
        // The duration and tick interval go straight to CountDownTimer. The countdown begins only
        // after the caller calls start().
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 29500 ms remaining shows as 29.
        long second = millisUntilFinished / 1000;
        TextView tvResendText = (TextView) activity.findViewById(ViewIds.tvResendText);
        // The number passes through toAppLanguage, so it is shown in the app's language. It sits
        // between the "wait" string and the "seconds to resend" string.
        tvResendText.setText(ResourceHelper.getString(activity, R.string.wait) + " " + ResourceHelper.toAppLanguage(activity, String.valueOf(second)) + " " + ResourceHelper.getString(activity, R.string.sec_to_resend_pin));
    }

}
