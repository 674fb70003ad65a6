package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;
import b.p.v;

import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.TeamAttendanceMain;

import app.attendance.paging.AttendanceDataSourceFactory2;

import app.leave.data.TeamAttendanceRepository;

import java.util.concurrent.Executor;

/**
 * Holds one user's paged attendance and the team attendance for a date. reloadAttendance switches
 * the user by rebuilding the factory and both LiveData fields.
 */
public final class AttendanceViewModel2 extends F {
    public AttendanceDataSourceFactory2 attendanceDataSourceFactory;
    public TeamAttendanceRepository teamAttendanceRepository;
    public LiveData<Integer> networkStateLiveData;
    public LiveData<b.t.q<Attendance>> pagedList;

    public AttendanceViewModel2(String userId) {
        super();
        teamAttendanceRepository = new TeamAttendanceRepository();
        this.attendanceDataSourceFactory = new AttendanceDataSourceFactory2(userId);
        AttendanceDataSourceFactory2 factory = this.attendanceDataSourceFactory;

        // the network state follows whichever data source is current
        LiveData networkState = a.a.a.a.c_2.a(factory.sourceLiveData, RequestStatusMapper.INSTANCE);
        this.networkStateLiveData = networkState;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        configBuilder.a(10);
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        factory = this.attendanceDataSourceFactory;

        Executor fetchExecutor = b.c.a.a.c_2.c;
        Executor notifyExecutor = b.c.a.a.c_2.b;
        LiveData livePagedList = (new b.t.m_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor)).b_4;
        this.pagedList = livePagedList;
    }

    public final v<TeamAttendanceMain> getTeamAttendance(String date) {
        TeamAttendanceRepository repository = this.teamAttendanceRepository;
        return repository.getTeamAttendance(date);
    }

    /**
     * Every call rebuilds the source for userId, so the LiveData returned is a new object.
     * Observers of an earlier one keep the old user.
     */
    public final LiveData<b.t.q<Attendance>> getAttendance(String userId) {
        this.reloadAttendance(userId);
        return this.pagedList;
    }

    public final void reloadAttendance(String userId) {
        // This replaces the factory, networkStateLiveData and pagedList together. Anything already
        // observing the previous values must read the getters again.
        this.attendanceDataSourceFactory = new AttendanceDataSourceFactory2(userId);
        AttendanceDataSourceFactory2 factory = this.attendanceDataSourceFactory;

        LiveData networkState = a.a.a.a.c_2.a(factory.sourceLiveData, RequestResultMapper.INSTANCE);
        this.networkStateLiveData = networkState;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        configBuilder.a(10);
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        factory = this.attendanceDataSourceFactory;

        Executor fetchExecutor = b.c.a.a.c_2.c;
        Executor notifyExecutor = b.c.a.a.c_2.b;
        LiveData livePagedList = (new b.t.m_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor)).b_4;
        this.pagedList = livePagedList;
    }

    /**
     * The team loading state comes from the repository and is separate from the paged attendance
     * state.
     */
    public final LiveData<Integer> getTeamNetworkState() {
        TeamAttendanceRepository repository = this.teamAttendanceRepository;
        return repository.loadingState;
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkStateLiveData;
    }

    public final LiveData<b.t.q<Attendance>> getPagedList() {
        return this.pagedList;
    }
}
