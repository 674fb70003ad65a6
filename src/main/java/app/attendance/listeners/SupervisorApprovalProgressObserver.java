/*
 * Starts the swipe refresh spinner when the observed status equals getInitialPage, stops it when
 * it equals getRefreshDelay or getPageSize, and ignores any other value, including null.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;

import com.drarolia.brarinia.kotlin_activity.SupervisorApprovalActivity;

public final class SupervisorApprovalProgressObserver implements Observer<Integer> {
    public final SupervisorApprovalActivity activity;

    public SupervisorApprovalProgressObserver(SupervisorApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer it) {
        // Checked first, so if getInitialPage and getRefreshDelay returned the same number, the
        // spinner would start.
        if (it != null && it.intValue() == activity.getInitialPage()) {
            activity.getSwipeRefreshLayout().setRefreshing(true);
            return;
        } else if ((it == null || it.intValue() != activity.getRefreshDelay()) &&
                (it == null || it.intValue() != activity.getPageSize())) {
            // Reached for null or an unmatched value, leaving the spinner as it was.
            return;
        }
        activity.getSwipeRefreshLayout().setRefreshing(false);
    }
}
