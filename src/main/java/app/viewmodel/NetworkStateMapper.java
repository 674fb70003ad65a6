package app.viewmodel;

import app.attendance.paging.TeamLeavePositionalDataSource;
import androidx.arch.core.util.Function;

public final class NetworkStateMapper<I, O> implements Function {
    public static final NetworkStateMapper INSTANCE = new NetworkStateMapper<>();

    @Override
    public Object apply(Object it) {
        // The input must be a TeamLeavePositionalDataSource, otherwise the cast throws
        // ClassCastException.
        return ((TeamLeavePositionalDataSource) it).getLoadState();
    }
}
