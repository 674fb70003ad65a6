/*
 * Mirrors an Integer loading status from LeaveViewActivity onto its refresh state. The loading
 * value turns the spinner on, and the success or failure value turns it off.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;
import com.drarolia.brarinia.kotlin_activity.LeaveViewActivity;

public final class LeaveStatusObserver<T> implements Observer<T> {
    public final LeaveViewActivity activity;

    public void onChanged(T it) {
        Integer status = (Integer) it;
        // A null status, or a value matching none of the three, leaves the spinner and the
        // activity flag as they are.
        if (status == null) {
            return;
        }
        if (status == this.activity.getLoadingStatus()) {
            LeaveViewActivity.setRefreshing(this.activity, true);
            this.activity.getSwipeRefreshLayout().setRefreshing(true);
        } else if (status == this.activity.getSuccessStatus() || status == this.activity.getFailureStatus()) {
            LeaveViewActivity.setRefreshing(this.activity, false);
            this.activity.getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    public LeaveStatusObserver(LeaveViewActivity activity) {
        this.activity = activity;
    }
}
