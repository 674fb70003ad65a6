package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;
import b.p.v;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.LeaveDataSourceFactory;
import app.leave.data.LeaveReportFetcher;
import app.leave.data.LeaveRepository;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveWrapper;

import java.util.concurrent.Executor;

public final class LeaveViewModel extends F {
    public LeaveDataSourceFactory leaveDataSourceFactory = new LeaveDataSourceFactory();
    public LeaveRepository leaveActionRepository = new LeaveRepository();
    public LiveData<b.t.q<Leave>> pagedList;

    /**
     * Each call replaces leaveActionRepository, so getLeaveActionNetworkState must be fetched
     * again afterwards to follow this request.
     */
    public final v<ApiResponse> updateLeaveStatus(String leaveId, String leaveStatus, String subordinateId) {
        this.leaveActionRepository = new LeaveRepository();
        return this.leaveActionRepository.approveLeave(leaveId, leaveStatus, subordinateId);
    }

    public final LiveData<Integer> getLeaveActionNetworkState() {
        return this.leaveActionRepository.approvalStatus;
    }

    public LeaveReportFetcher leaveRepository = new LeaveReportFetcher();

    /**
     * Unlike leaveActionRepository, leaveRepository is never replaced in this class, so every call
     * goes through the same instance.
     */
    public final v<LeaveWrapper> getLeaveWrapper() {
        return this.leaveRepository.fetchLeaveReport();
    }

    public LiveData<Integer> networkState;

    public final LiveData<b.t.q<Leave>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public LeaveViewModel() {
        // networkState comes from leaveDataSourceFactory.sourceLiveData through LeaveStateMapper.
        // The factory is already set by its field initializer.
        LiveData stateLiveData = a.a.a.a.c_2.a(this.leaveDataSourceFactory.sourceLiveData, LeaveStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        LeaveDataSource.getPageSize();
        // The literal 10 is passed to both configBuilder.a and configBuilder.c. The getPageSize
        // results are not used.
        configBuilder.a(10);
        LeaveDataSource.getPageSize();
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        LeaveDataSourceFactory factory = this.leaveDataSourceFactory;
        Executor ioExecutor = b.c.a.a.c_2.c;
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor mainExecutor = b.c.a.a.c_2.b;
        LiveData pagedList = new b.t.m_2(ioExecutor, null, factory, config, mainExecutor, ioExecutor).b_4;
        this.pagedList = pagedList;
    }

    /**
     * Returns the same LiveData as getPagedList.
     */
    public final LiveData<b.t.q<Leave>> getLeavePagedList() {
        return this.pagedList;
    }
}
