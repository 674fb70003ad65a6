/*
 * Pushes each paged leave-history list into the history screen. It stores the list on the activity
 * and hands it to the list adapter.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import com.drarolia.brarinia.kotlin_activity.LeaveHistoryActivity;

public final class LeaveHistoryObserver<T> implements Observer<T> {

    public final LeaveHistoryActivity activity;

    @Override
    public final void onChanged(T t) {
        PagedList pagedList = (PagedList) t;
        // The list is kept on the activity even when no adapter exists yet, so it remains
        // available for later use.
        activity.setLeaveList(pagedList);
        PagedListAdapter adapter = LeaveHistoryActivity.getAdapter(activity);
        if (adapter != null) {
            // submitList lets the PagedListAdapter compare the new list with the old one and
            // update only the changed rows.
            adapter.submitList(pagedList);
        }
    }

    public LeaveHistoryObserver(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

}
