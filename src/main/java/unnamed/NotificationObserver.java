/*
 * Observer of Integer values that drives a NotificationActivity's loading indicators. A value
 * equal to the page size turns the swipe-refresh indicator on. A value equal to the batch size or
 * max count hides the progress bar and turns the indicator off. Null or any other value changes
 * nothing, and all three count branches run the same logic.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.NotificationActivity;

public final class NotificationObserver<T> implements Observer {
    public final int count;
    public final Object obj;

    public NotificationObserver(int count, Object obj) {
        this.count = count;
        this.obj = obj;
    }

    @Override
    public final void onChanged(Object o) {
        switch(count){
            case 0 :
                Integer act1 = (Integer)o;
                int pageSize = ((NotificationActivity) obj).getPageSize();
                // The null test comes first, so the unboxing in != never sees null; page size is
                // checked before batch size, so a value equal to both turns refreshing on.
                if (act1 == null || act1 != pageSize) {
                    // The batch size and max count getters are read only when the earlier
                    // comparison fails.
                    int batchSize = ((NotificationActivity) obj).getBatchSize();
                    if (act1 == null || act1 != batchSize) {
                        int maxCount = ((NotificationActivity) obj).getMaxCount();
                        if (act1 == null || act1 != maxCount) {
                            // A value matching none of the three leaves both indicators as they
                            // are.
                            return;
                        }
                    }

                    ProgressBar progressBar = (ProgressBar) ((NotificationActivity) obj)
                            .findCachedView(ViewIds.progressBar);
                    // Example: with page size 10 and batch size 20, a value of 20 fails the page
                    // check, matches batch size and reaches here, hiding the bar before refreshing
                    // stops.
                    progressBar.setVisibility(View.GONE);
                    ((NotificationActivity) obj).getSwipeRefreshLayout().setRefreshing(false);
                } else {
                    ((NotificationActivity) obj).getSwipeRefreshLayout().setRefreshing(true);
                }
                break;
            // Same logic as case 0.
            case 1 :
                Integer act11 = (Integer)o;
                int pageSize1 = ((NotificationActivity) obj).getPageSize();
                if (act11 == null || act11 != pageSize1) {
                    int batchSize1 = ((NotificationActivity) obj).getBatchSize();
                    if (act11 == null || act11 != batchSize1) {
                        int maxCount1 = ((NotificationActivity) obj).getMaxCount();
                        if (act11 == null || act11 != maxCount1) {
                            return;
                        }
                    }

                    ProgressBar progressBar1 = (ProgressBar) ((NotificationActivity) obj)
                            .findCachedView(ViewIds.progressBar);
                    progressBar1.setVisibility(View.GONE);
                    ((NotificationActivity) obj).getSwipeRefreshLayout().setRefreshing(false);
                } else {
                    ((NotificationActivity) obj).getSwipeRefreshLayout().setRefreshing(true);
                }
                break;
            // Same logic again; count only selects which identical branch runs.
            case 2 :
                Integer act2 = (Integer)o;
                int pageSize2 = ((NotificationActivity) obj).getPageSize();
                if (act2 == null || act2 != pageSize2) {
                    int batchSize2 = ((NotificationActivity) obj).getBatchSize();
                    if (act2 == null || act2 != batchSize2) {
                        int maxCount2 = ((NotificationActivity) obj).getMaxCount();
                        if (act2 == null || act2 != maxCount2) {
                            return;
                        }
                    }

                    ProgressBar progressBar2 = (ProgressBar) ((NotificationActivity) obj)
                            .findCachedView(ViewIds.progressBar);
                    progressBar2.setVisibility(View.GONE);
                    ((NotificationActivity) obj).getSwipeRefreshLayout().setRefreshing(false);
                } else {
                    ((NotificationActivity) obj).getSwipeRefreshLayout().setRefreshing(true);
                }
                break;
            default:
                // Counts outside 0 to 2 throw a NullPointerException.
                throw null;
        }
    }
}
