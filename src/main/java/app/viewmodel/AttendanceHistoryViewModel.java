package app.viewmodel;

import app.attendance.paging.AttendanceDataSourceFactory;

import b.p.F;

import java.util.concurrent.Executor;

public final class AttendanceHistoryViewModel extends F {
    public AttendanceDataSourceFactory dataSourceFactory = new AttendanceDataSourceFactory();

    /**
     * Same setup as AttendanceViewModel, except that configBuilder.c is not set. A null factory
     * throws IllegalArgumentException before the paged list is built.
     */
    public AttendanceHistoryViewModel() {
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        configBuilder.a(10);
        b.t.q.b_2 config = configBuilder.a();
        AttendanceDataSourceFactory factory = this.dataSourceFactory;
        Executor ioExecutor = b.c.a.a.c_2.c;
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor mainExecutor = b.c.a.a.c_2.b;
        // The paged list is built but not kept
        new b.t.m_2(ioExecutor, null, factory, config, mainExecutor, ioExecutor);
    }
}
