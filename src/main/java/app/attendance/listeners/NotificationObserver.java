package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.NotificationActivity;

public final class NotificationObserver<T> implements b.p.w {
    public final NotificationActivity activity;

    /**
     * Stores the new paged list even before the adapter exists, then submits it when one does.
     */
    public void a(Object it) {
        b.t.q pagedList = (b.t.q) it;
        this.activity.setNotifications(pagedList);
        b.t.s adapter = NotificationActivity.getAdapter(this.activity);
        if (adapter != null) {
            adapter.b(pagedList);
        }
    }

    public NotificationObserver(NotificationActivity activity) {
        this.activity = activity;
    }
}
