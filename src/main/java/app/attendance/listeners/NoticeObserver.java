package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.NoticeActivity;

public final class NoticeObserver<T> implements b.p.w {
    public final NoticeActivity activity;

    /**
     * Stores the new paged list even before the adapter exists, then submits it when one does.
     */
    public void a(Object it) {
        b.t.q pagedList = (b.t.q) it;
        this.activity.setNoticeList(pagedList);
        b.t.s adapter = NoticeActivity.getAdapter(this.activity);
        if (adapter != null) {
            adapter.b(pagedList);
        }
    }

    public NoticeObserver(NoticeActivity activity) {
        this.activity = activity;
    }
}
