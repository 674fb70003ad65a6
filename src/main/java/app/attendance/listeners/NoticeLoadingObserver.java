/*
 * Maps an Integer load state from NoticeActivity onto the refresh spinner and the error layout,
 * comparing it with the activity's getPageSize, getBatchSize and getMaxCount values in that order.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.NoticeActivity;

public final class NoticeLoadingObserver<T> implements Observer {
    public final NoticeActivity activity;

    public NoticeLoadingObserver(NoticeActivity activity) {
        this.activity = activity;
    }

    public void onChanged(Object it) {
        Integer state = (Integer) it;
        // A null state, or one equal to none of the three values, leaves both views untouched.
        if (state == null) {
            return;
        }
        // First match turns the spinner on and hides the error; the second stops the spinner and
        // hides the error; the third stops the spinner and shows the error.
        if (state == this.activity.getPageSize()) {
            this.activity.getSwipeRefreshLayout().setRefreshing(true);
            ((LinearLayout) this.activity.findCachedView(ViewIds.layoutError)).setVisibility(View.GONE);
        } else if (state == this.activity.getBatchSize()) {
            if (this.activity.getSwipeRefreshLayout().isRefreshing()) {
                this.activity.getSwipeRefreshLayout().setRefreshing(false);
            }
            ((LinearLayout) this.activity.findCachedView(ViewIds.layoutError)).setVisibility(View.GONE);
        } else if (state == this.activity.getMaxCount()) {
            if (this.activity.getSwipeRefreshLayout().isRefreshing()) {
                this.activity.getSwipeRefreshLayout().setRefreshing(false);
            }
            ((LinearLayout) this.activity.findCachedView(ViewIds.layoutError)).setVisibility(View.VISIBLE);
        }

    }
}
