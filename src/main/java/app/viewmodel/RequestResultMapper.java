package app.viewmodel;

import app.attendance.paging.SubordinateAttendanceDataSource;
import androidx.arch.core.util.Function;

// Maps a data source to its network state
public final class RequestResultMapper<I, O> implements Function {
    public static final RequestResultMapper INSTANCE = new RequestResultMapper<>();

    @Override
    public Object apply(Object input) {
        // Input must be a SubordinateAttendanceDataSource, or the cast throws ClassCastException.
        return ((SubordinateAttendanceDataSource)input).getStatusLiveData();
    }
}
