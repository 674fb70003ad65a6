package app.viewmodel;

import app.attendance.paging.AttendancePageKeyedDataSource2;
import androidx.arch.core.util.Function;

// Maps a data source to its network state
public final class RequestResultMapper<I, O> implements Function {
    public static final RequestResultMapper INSTANCE = new RequestResultMapper<>();

    @Override
    public Object apply(Object input) {
        // Input must be an AttendancePageKeyedDataSource2, or the cast throws ClassCastException.
        return ((AttendancePageKeyedDataSource2)input).getStatusLiveData();
    }
}
