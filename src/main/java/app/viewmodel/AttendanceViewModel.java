package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;
import b.p.v;

import app.attendance.paging.AttendanceDataSourceFactory;
import app.leave.data.AttendanceRepository;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.AttendanceWrapper;

import java.util.concurrent.Executor;

public final class AttendanceViewModel extends F {
    public LiveData<b.t.q<Attendance>> pagedList;

    public final LiveData<b.t.q<Attendance>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public AttendanceRepository attendanceRepository = new AttendanceRepository();
    public AttendanceDataSourceFactory dataSourceFactory = new AttendanceDataSourceFactory();
    public LiveData<Integer> networkState;

    /**
     * Each call replaces attendanceRepository. getRepositoryNetworkState and getAttendanceWrapper
     * then use the new instance, and an approvalStatus obtained earlier belongs to the old one.
     */
    public final v<ApiResponse> updateAttendanceStatus(String attendanceId, String status, String refId) {
        this.attendanceRepository = new AttendanceRepository();
        return this.attendanceRepository.approveAttendance(attendanceId, status, refId);
    }

    /**
     * Returns approvalStatus of the current repository, so fetch it again after each
     * updateAttendanceStatus.
     */
    public final LiveData<Integer> getRepositoryNetworkState() {
        return this.attendanceRepository.approvalStatus;
    }

    public AttendanceViewModel() {
        new v<>();
        // Field initializers run before this body, so dataSourceFactory is already non-null.
        // networkState is derived from its sourceLiveData through AttendanceStateMapper.
        LiveData stateLiveData = a.a.a.a.c_2.a(this.dataSourceFactory.sourceLiveData, AttendanceStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        configBuilder.a(10);
        // Both configBuilder.a and configBuilder.c take 10.
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        AttendanceDataSourceFactory factory = this.dataSourceFactory;
        Executor ioExecutor = b.c.a.a.c_2.c;
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor mainExecutor = b.c.a.a.c_2.b;
        // Only field b_4 of the built object is kept.
        LiveData pagedList = new b.t.m_2(ioExecutor, null, factory, config, mainExecutor, ioExecutor).b_4;
        this.pagedList = pagedList;
    }

    public final LiveData<b.t.q<Attendance>> getAttendancePagedList() {
        return this.pagedList;
    }

    public final LiveData<AttendanceWrapper> getAttendanceWrapper() {
        return this.attendanceRepository.fetchTodayAttendance();
    }
}
