package app.viewmodel;

import app.attendance.paging.NotificationDataSource;

// Maps a data source to its network state
public final class NotificationStateMapper<I, O> implements b.c.a.c.a_2 {
    public static final NotificationStateMapper INSTANCE = new NotificationStateMapper<>();

    @Override
    public Object apply(Object input) {
        // Input must be a NotificationDataSource, or the cast throws ClassCastException.
        return ((NotificationDataSource)input).statusLiveData;
    }
}
