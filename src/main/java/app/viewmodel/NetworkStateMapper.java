package app.viewmodel;

import app.attendance.paging.TeamLeaveDataSource;
import androidx.arch.core.util.Function;

public final class NetworkStateMapper<I, O> implements Function {
    public static final NetworkStateMapper INSTANCE = new NetworkStateMapper<>();

    @Override
    public Object apply(Object it) {
        // The input must be a TeamLeaveDataSource, otherwise the cast throws
        // ClassCastException.
        return ((TeamLeaveDataSource) it).getLoadState();
    }
}
