/*
 * Takes each observed value as a PagedList, stores it on the attendance activity with
 * setPagedList, and submits it to the activity's attendance adapter when one exists.
 */
package app.attendance.listeners;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.lifecycle.Observer;

import com.drarolia.brarinia.kotlin_activity.AttendanceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceLeaveObserver<T> implements Observer<T> {
    public final AttendanceActivity activity;

    public AttendanceLeaveObserver(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(T t) {
        // A value of any other type throws ClassCastException here; a null passes the cast but
        // fails at size() below.
        PagedList pagedList = (PagedList) t;
        StringBuilder sizeBuilder = (new StringBuilder()).append("Size ");
        String paramName = "it";
        String sizeText = sizeBuilder.append(pagedList.size()).toString();
        // The list is stored before the adapter check, so the activity keeps it even when nothing
        // is displayed.
        activity.setPagedList(pagedList);
        Intrinsics.checkExpressionValueIsNotNull(pagedList, paramName);
        PagedListAdapter adapter = AttendanceActivity.getAttendanceAdapter(activity);
        // With no adapter yet the submission is skipped.
        if (adapter != null) {
            adapter.submitList(pagedList);
        }
    }
}
