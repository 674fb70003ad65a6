package app.viewmodel;

import app.attendance.paging.TeamLeavePositionalDataSource;

public final class NetworkStateMapper<I, O> implements b.c.a.c.a_2 {
    public static final NetworkStateMapper INSTANCE = new NetworkStateMapper<>();

    @Override
    public Object apply(Object it) {
        // The input must be a TeamLeavePositionalDataSource, otherwise the cast throws
        // ClassCastException.
        return ((TeamLeavePositionalDataSource) it).getLoadState();
    }
}
