/*
 * Reacts to each attendance wrapper by ending the attendance screen's loading indicators and then
 * showing today's attendance taken from that wrapper.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.AttendanceActivity;
import com.drarolia.brarinia.model.AttendanceWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceWrapperObserver<T> implements Observer<T> {
    public final AttendanceActivity activity;

    public AttendanceWrapperObserver(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(T t) {
        AttendanceWrapper wrapper = (AttendanceWrapper) t;
        // The progress bar is hidden on every delivery; a missing progressBar view throws under
        // that name.
        ProgressBar progressBar = (ProgressBar) activity.getCachedView(ViewIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
        progressBar.setVisibility(View.GONE);
        // The spinner is stopped only if it is running, so repeated deliveries do no extra work.
        if (activity.getSwipeRefreshLayout().isRefreshing()) {
            activity.getSwipeRefreshLayout().setRefreshing(false);
        }

        // A null wrapper fails here, after the indicators have already been hidden.
        activity.showTodayAttendance(wrapper.getTodayAttendance());
    }
}
