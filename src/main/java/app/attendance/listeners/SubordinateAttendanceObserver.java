/*
 * Feeds each new PagedList of subordinate attendance to SubordinateAttendanceActivity, storing it
 * on the activity and submitting it to the adapter when one exists.
 */
package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.SubordinateAttendanceActivity;
import app.util.ErrorLogger;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

public final class SubordinateAttendanceObserver<T> implements Observer<T> {
    public final SubordinateAttendanceActivity activity;

    public void onChanged(T it) {
        PagedList pagedList = (PagedList) it;
        // Reading the size first means a null list throws here, before anything is stored.
        ErrorLogger.start("Size ").append(pagedList.size()).toString();

        this.activity.setPagedList(pagedList);
        PagedListAdapter adapter = SubordinateAttendanceActivity.getAttendanceAdapter(this.activity);
        if (adapter != null) {
            adapter.submitList(pagedList);
        }
    }

    public SubordinateAttendanceObserver(SubordinateAttendanceActivity activity) {
        this.activity = activity;
    }
}
