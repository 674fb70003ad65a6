/*
 * Mirrors an integer refresh state from a LiveData onto the attendance screen. Each matching value
 * updates two places: the activity's own refreshing flag and the swipe-to-refresh spinner.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;

import com.drarolia.brarinia.kotlin_activity.AttendanceViewActivity;

public final class AttendanceRefreshObserver implements Observer {

    public final AttendanceViewActivity activity;

    @Override
    public final void onChanged(Object t) {
        // A null value, or one that matches none of the three state getters, leaves both the flag
        // and the spinner unchanged.
        Integer num = (Integer) t;
        if (num != null && num.intValue() == activity.getStateRefreshing()) {
            AttendanceViewActivity.setRefreshing(activity, true);
            activity.getSwipeRefreshLayout().setRefreshing(true);
        } else if ((num != null && num.intValue() == activity.getStateDone()) || (num != null && num.intValue() == activity.getStateFailed())) {
            AttendanceViewActivity.setRefreshing(activity, false);
            activity.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public AttendanceRefreshObserver(AttendanceViewActivity activity) {
        this.activity = activity;
    }

}
