/*
 * Handles the result of an attendance submission. It shows the server's message, reports success
 * to the calling activity and closes the screen.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;

import android.app.Activity;

import app.common.ToastUtils;
import com.drarolia.brarinia.kotlin_activity.AttendanceViewActivity;
import com.drarolia.brarinia.model.ApiResponse;

public final class AttendanceSubmitObserver implements Observer {

    public final AttendanceViewActivity activity;

    @Override
    public final void onChanged(Object t) {
        // Any emitted value is treated as finished, so the screen closes whatever the message
        // says. The value must be a non-null ApiResponse.
        ApiResponse apiResponse = (ApiResponse) t;
        ToastUtils.showToast(activity, apiResponse.getMessage());
        // RESULT_OK has to be set before finish() so that the caller's onActivityResult receives
        // it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public AttendanceSubmitObserver(AttendanceViewActivity activity) {
        this.activity = activity;
    }

}
