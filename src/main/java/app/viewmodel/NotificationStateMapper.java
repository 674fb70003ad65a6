/*
 * Passed to Transformations.switchMap so that each NotificationDataSource is mapped to its
 * statusLiveData. Input of any other type throws ClassCastException.
 */
package app.viewmodel;

import app.attendance.paging.NotificationDataSource;
import androidx.arch.core.util.Function;

// Maps a data source to its network state
public final class NotificationStateMapper<I, O> implements Function {
    public static final NotificationStateMapper INSTANCE = new NotificationStateMapper<>();

    @Override
    public Object apply(Object input) {
        return ((NotificationDataSource)input).statusLiveData;
    }
}
