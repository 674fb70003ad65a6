package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.LeaveHistoryActivity;

public final class LeaveHistoryObserver<T> implements b.p.w {

    public final LeaveHistoryActivity activity;

    @Override
    public final void a(Object t) {
        b.t.q pagedList = (b.t.q) t;
        // Stored on the activity first, so it is kept even while the adapter is null.
        activity.setLeaveList(pagedList);
        b.t.s adapter = LeaveHistoryActivity.getAdapter(activity);
        if (adapter != null) {
            adapter.b(pagedList);
        }
    }

    public LeaveHistoryObserver(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

}
