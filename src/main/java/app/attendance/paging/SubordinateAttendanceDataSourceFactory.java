/*
 * Supplies Paging with attendance sources for one employee: every create() call makes a fresh
 * SubordinateAttendanceDataSource from the stored user id, posts it to sourceLiveData and returns
 * it.
 */
package app.attendance.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.drarolia.brarinia.model.Attendance;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each create() call builds a new data source for the stored user id. It is published in
 * sourceLiveData so observers can reach the current source.
 */
public final class SubordinateAttendanceDataSourceFactory extends DataSource.Factory<Integer, Attendance> {

    /**
     * postValue hands the source to the main thread later, so observers may see it after create()
     * has already returned it.
     */
    public final MutableLiveData<SubordinateAttendanceDataSource> sourceLiveData = new MutableLiveData();

    public String userId;

    @Override
    public DataSource<Integer, Attendance> create() {
        String userId2 = this.userId;
        // The constructor rejects null, so this only fires if the public field is set to null
        // afterwards.
        if (userId2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        }
        SubordinateAttendanceDataSource dataSource = new SubordinateAttendanceDataSource(userId2);
        this.sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    /**
     * A null user id throws here, before the id is stored.
     */
    public SubordinateAttendanceDataSourceFactory(String userId) {
        if (userId == null) {
            Intrinsics.checkNotNullParameter(null, "userId");
            throw null;
        }
        this.userId = userId;
    }
}
