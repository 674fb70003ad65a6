/*
 * Countdown for ResetPasswordActivity that shows the seconds left before a PIN can be resent, and
 * re-enables resending when time runs out. Like any CountDownTimer, it begins only once start is
 * called.
 */
package app.attendance.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.core.ViewIds;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.ResetPasswordActivity;
import app.util.ResourceHelper;

public final class ResetPasswordTimer extends CountDownTimer {
    public final ResetPasswordActivity activity;

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59 999 ms left shows 59 seconds. The number passes
        // through toAppLanguage before it is displayed.
        long secondsRemaining = millisUntilFinished / (long) 1000;
        ((TextView) this.activity.findViewById(ViewIds.tvResendText)).setText(ResourceHelper.getString(this.activity, R.string.wait) + " " + ResourceHelper.toAppLanguage(this.activity, String.valueOf(secondsRemaining)) + " " + ResourceHelper.getString(this.activity, R.string.sec_to_resend_pin));
    }

    public void onFinish() {
        this.activity.enableResendPin();
    }

    public ResetPasswordTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
