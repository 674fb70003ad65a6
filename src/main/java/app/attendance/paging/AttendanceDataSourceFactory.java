/*
 * Creates a new AttendancePageKeyedDataSource each time Paging asks for one and posts it to
 * sourceLiveData, so observers can reach the newest source and watch its statusLiveData.
 */
package app.attendance.paging;

import com.drarolia.brarinia.model.Attendance;

public final class AttendanceDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, Attendance> {
    public final androidx.lifecycle.MutableLiveData<AttendancePageKeyedDataSource> sourceLiveData = new androidx.lifecycle.MutableLiveData<>();

    @Override
    public androidx.paging.DataSource<Integer, Attendance> create() {
        AttendancePageKeyedDataSource attendanceDataSource = new AttendancePageKeyedDataSource();
        sourceLiveData.postValue(attendanceDataSource);
        return attendanceDataSource;
    }


}
