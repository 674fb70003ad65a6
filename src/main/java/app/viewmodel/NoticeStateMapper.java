package app.viewmodel;

import app.attendance.paging.NoticeDataSource;

// Maps a data source to its network state
public final class NoticeStateMapper<I, O> implements b.c.a.c.a_2 {
    public static final NoticeStateMapper INSTANCE = new NoticeStateMapper<>();

    @Override
    public Object apply(Object input) {
        // Input must be a NoticeDataSource, or the cast throws ClassCastException.
        return ((NoticeDataSource)input).loadState;
    }
}
