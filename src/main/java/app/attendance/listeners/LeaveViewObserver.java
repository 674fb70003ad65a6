/*
 * Closes LeaveViewActivity once an ApiResponse arrives: its message is toasted and RESULT_OK is
 * returned to the caller before the screen finishes.
 */
package app.attendance.listeners;

import android.app.Activity;
import androidx.lifecycle.Observer;

import app.common.ToastUtils;
import com.drarolia.brarinia.kotlin_activity.LeaveViewActivity;
import com.drarolia.brarinia.model.ApiResponse;

public final class LeaveViewObserver<T> implements Observer<T> {
    public final LeaveViewActivity activity;

    public void onChanged(T it) {
        ApiResponse response = (ApiResponse) it;
        // Runs for every emitted response, whatever its message says; a null value throws here.
        ToastUtils.showToast(this.activity, response.getMessage());
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    public LeaveViewObserver(LeaveViewActivity activity) {
        this.activity = activity;
    }
}
