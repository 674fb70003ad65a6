package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.SubordinateAttendanceActivity;
import app.util.ErrorLogger;

public final class SubordinateAttendanceObserver<T> implements b.p.w {
    public final SubordinateAttendanceActivity activity;

    /**
     * Stores the paged list, then submits it to the adapter if one exists.
     */
    public void a(Object it) {
        b.t.q pagedList = (b.t.q) it;
        // size() runs before anything is stored, so a null value throws here and the activity
        // keeps its old list.
        ErrorLogger.start("Size ").append(pagedList.size()).toString();

        this.activity.setPagedList(pagedList);
        b.t.s adapter = SubordinateAttendanceActivity.getAttendanceAdapter(this.activity);
        if (adapter != null) {
            adapter.b(pagedList);
        }
    }

    public SubordinateAttendanceObserver(SubordinateAttendanceActivity activity) {
        this.activity = activity;
    }
}
