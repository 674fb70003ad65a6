package app.attendance.paging;

import b.p.v;
import b.t.j_2;
import b.t.j_2.a_2;

import com.drarolia.brarinia.model.Attendance;

import j.b.b.d_2;

/**
 * Each a() call builds a new data source for the stored user id. It is published in sourceLiveData
 * so observers can reach the current source.
 */
public final class AttendanceDataSourceFactory2 extends a_2<Integer, Attendance> {

    public final v<AttendancePageKeyedDataSource2> sourceLiveData = new v();

    public String userId;

    @Override
    public j_2<Integer, Attendance> a() {
        String userId2 = this.userId;
        if (userId2 == null) {
            d_2.b("userId");
            throw null;
        }
        AttendancePageKeyedDataSource2 attendancePageKeyedDataSource = new AttendancePageKeyedDataSource2(userId2);
        this.sourceLiveData.a(attendancePageKeyedDataSource);
        return attendancePageKeyedDataSource;
    }

    /**
     * A null user id throws here, before the id is stored.
     */
    public AttendanceDataSourceFactory2(String userId2) {
        if (userId2 == null) {
            d_2.a("userId");
            throw null;
        }
        this.userId = userId2;
    }
}
