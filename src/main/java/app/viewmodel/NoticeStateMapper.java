package app.viewmodel;

import app.attendance.paging.NoticeDataSource;
import androidx.arch.core.util.Function;

// Maps a data source to its network state
public final class NoticeStateMapper<I, O> implements Function {
    public static final NoticeStateMapper INSTANCE = new NoticeStateMapper<>();

    @Override
    public Object apply(Object input) {
        // Input must be a NoticeDataSource, or the cast throws ClassCastException.
        return ((NoticeDataSource)input).loadState;
    }
}
