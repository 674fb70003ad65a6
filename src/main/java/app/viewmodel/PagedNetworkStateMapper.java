/*
 * Maps a TeamLeaveDataSource to its load state through one shared instance; any other input fails
 * the cast with ClassCastException.
 */
package app.viewmodel;

import app.attendance.paging.TeamLeaveDataSource;
import androidx.arch.core.util.Function;

public final class PagedNetworkStateMapper<I, O> implements Function {
    public static final PagedNetworkStateMapper INSTANCE = new PagedNetworkStateMapper<>();

    @Override
    public Object apply(Object it) {
        return ((TeamLeaveDataSource) it).getLoadState();
    }
}
