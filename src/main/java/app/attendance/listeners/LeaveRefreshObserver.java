/*
 * Maps an integer refresh state onto the leave screen's swipe-to-refresh spinner. It has no
 * separate activity flag.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;
import com.drarolia.brarinia.kotlin_activity.LeaveActivity;

public final class LeaveRefreshObserver<T> implements Observer<T> {

    public final LeaveActivity activity;

    @Override
    public final void onChanged(T t) {
        Integer num = (Integer) t;
        if ((num != null && num.intValue() == activity.getRefreshingState())) {
            activity.getSwipeRefreshLayout().setRefreshing(true);
        } else {
            // Done and failed only turn the spinner off when it is currently spinning. A null or
            // unmatched value leaves the spinner as it is.
            if (((num != null && num.intValue() == activity.getDoneState()) || (num != null && num.intValue() == activity.getFailedState())) && activity.getSwipeRefreshLayout().isRefreshing()) {
                activity.getSwipeRefreshLayout().setRefreshing(false);
            }
        }
    }

    public LeaveRefreshObserver(LeaveActivity activity) {
        this.activity = activity;
    }

}
