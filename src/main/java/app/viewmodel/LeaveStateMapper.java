package app.viewmodel;

import app.attendance.paging.LeaveDataSource;
import androidx.arch.core.util.Function;

// Maps a data source to its network state
public final class LeaveStateMapper<I, O> implements Function {
    public static final LeaveStateMapper INSTANCE = new LeaveStateMapper<>();

    @Override
    public Object apply(Object input) {
        // Input must be a LeaveDataSource, or the cast throws ClassCastException.
        return ((LeaveDataSource)input).loadState;
    }
}
