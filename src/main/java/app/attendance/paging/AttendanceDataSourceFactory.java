package app.attendance.paging;

import com.drarolia.brarinia.model.Attendance;

public final class AttendanceDataSourceFactory extends b.t.j_2.a_2<Integer, Attendance> {
    public final b.p.v<AttendancePageKeyedDataSource> sourceLiveData = new b.p.v<>();

    /**
     * Each call builds a new data source and publishes it in sourceLiveData, so observers can
     * reach its statusLiveData.
     */
    @Override
    public b.t.j_2<Integer, Attendance> a() {
        AttendancePageKeyedDataSource attendanceDataSource = new AttendancePageKeyedDataSource();
        sourceLiveData.a(attendanceDataSource);
        return attendanceDataSource;
    }


}
