/*
 * Passes each new PagedList of notices to NoticeActivity, storing it first and then submitting it
 * to the adapter when one exists.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.drarolia.brarinia.kotlin_activity.NoticeActivity;

public final class NoticeObserver<T> implements Observer {
    public final NoticeActivity activity;

    public void onChanged(Object it) {
        PagedList pagedList = (PagedList) it;
        // Stored before the adapter check, so the activity keeps the list even while it has no
        // adapter.
        this.activity.setPgList(pagedList);
        PagedListAdapter adapter = NoticeActivity.getAdapter(this.activity);
        if (adapter != null) {
            adapter.submitList(pagedList);
        }
    }

    public NoticeObserver(NoticeActivity activity) {
        this.activity = activity;
    }
}
