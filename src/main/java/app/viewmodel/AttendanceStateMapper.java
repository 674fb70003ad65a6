/*
 * Passed to Transformations.switchMap so that each new AttendancePageKeyedDataSource is mapped to
 * its statusLiveData. Observers then follow the newest source's state.
 */
package app.viewmodel;

import app.attendance.paging.AttendancePageKeyedDataSource;
import androidx.arch.core.util.Function;

// Maps a data source to its network state
public final class AttendanceStateMapper<I, O> implements Function {
    public static final AttendanceStateMapper INSTANCE = new AttendanceStateMapper<>();

    @Override
    public Object apply(Object input) {
        // Non-matching input throws ClassCastException.
        return ((AttendancePageKeyedDataSource)input).statusLiveData;
    }
}
