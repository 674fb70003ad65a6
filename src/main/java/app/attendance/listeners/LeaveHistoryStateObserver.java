/*
 * Maps an integer load state from the leave history data source onto the screen's refresh spinner
 * and error layout. Three getter values are recognised, and a null or any other value changes
 * nothing.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.LinearLayout;
import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.LeaveHistoryActivity;

public final class LeaveHistoryStateObserver<T> implements Observer<T> {

    public final LeaveHistoryActivity activity;

    @Override
    public final void onChanged(T t) {
        Integer num = (Integer) t;
        // A value equal to getPageSize() skips both inner branches and reaches the code at the
        // end, which starts the spinner and hides the error layout.
        if ((num == null || num.intValue() != activity.getPageSize())) {
            if ((num == null || num.intValue() != activity.getBatchSize())) {
                // Matching getTimeoutMillis() stops the spinner and shows the error layout, so the
                // user sees the failure instead of an empty list.
                if (num != null && num.intValue() == activity.getTimeoutMillis()) {
                    if (activity.getSwipeRefreshLayout().isRefreshing()) {
                        activity.getSwipeRefreshLayout().setRefreshing(false);
                    }
                    LinearLayout linearLayout = (LinearLayout) activity.findCachedView(ViewIds.layoutError);
                    linearLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            } else {
                // Matching getBatchSize() stops the spinner and hides the error layout. The
                // spinner is only switched off if it is currently running.
                if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }
                LinearLayout linearLayout2 = (LinearLayout) activity.findCachedView(ViewIds.layoutError);
                linearLayout2.setVisibility(View.GONE);
                return;
            }
        }
        activity.getSwipeRefreshLayout().setRefreshing(true);
        LinearLayout linearLayout3 = (LinearLayout) activity.findCachedView(ViewIds.layoutError);
        linearLayout3.setVisibility(View.GONE);
    }

    public LeaveHistoryStateObserver(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

}
