package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.NotificationDataSourceFactory;
import app.leave.data.SupervisorRepository;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.AttendanceDetail;
import com.drarolia.brarinia.model.LeaveDetailsMain;
import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.SupervisorRequestMain;

import java.util.concurrent.Executor;

public final class NotificationViewModel extends F {
    public NotificationDataSourceFactory notificationDataSourceFactory = new NotificationDataSourceFactory();
    public LiveData<b.t.q<Notification>> pagedList;

    public final LiveData<b.t.q<Notification>> getNotificationPagedList() {
        return this.pagedList;
    }

    /**
     * Like the three detail getters, this replaces detailRepository. A state from
     * getDetailNetworkState taken before the call does not follow this request.
     */
    public final LiveData<ApiResponse> updateSubordinateRequest(String userSupId, String subId, int status) {
        this.detailRepository = new SupervisorRepository();
        return this.detailRepository.approveSubordinate(userSupId, subId, status);
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public final LiveData<b.t.q<Notification>> getPagedList() {
        return this.pagedList;
    }

    public LiveData<Integer> networkState;
    public SupervisorRepository detailRepository;

    /**
     * Fresh repository per request. Call getDetailNetworkState after this call to observe this
     * request's loadingState.
     */
    public final LiveData<SupervisorRequestMain> getSupervisorRequestDetails(String refId) {
        detailRepository = new SupervisorRepository();
        return detailRepository.getSupervisorRequests(refId);
    }

    public final LiveData<AttendanceDetail> getAttendanceDetails(String refId) {
        detailRepository = new SupervisorRepository();
        return detailRepository.getAttendanceDetails(refId);
    }

    /**
     * Reads loadingState from whichever repository the latest request created. It is never null,
     * because the constructor assigns one.
     */
    public final LiveData<Integer> getDetailNetworkState() {
        return detailRepository.loadingState;
    }

    public final LiveData<LeaveDetailsMain> getLeaveDetails(String refId) {
        detailRepository = new SupervisorRepository();
        return detailRepository.getLeaveDetails(refId);
    }

    public NotificationViewModel() {
        // Assigned first, so getDetailNetworkState works before any detail request.
        this.detailRepository = new SupervisorRepository();
        // This factory exposes dataSourceLiveData, not sourceLiveData. networkState follows it
        // through NotificationStateMapper.
        LiveData stateLiveData = a.a.a.a.c_2.a(this.notificationDataSourceFactory.dataSourceLiveData, NotificationStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        LeaveDataSource.getPageSize();
        // Same literal 10 for configBuilder.a and configBuilder.c as the other paged view models.
        configBuilder.a(10);
        LeaveDataSource.getPageSize();
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        NotificationDataSourceFactory factory = this.notificationDataSourceFactory;
        Executor ioExecutor = b.c.a.a.c_2.c;
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        Executor mainExecutor = b.c.a.a.c_2.b;
        LiveData pagedList = new b.t.m_2(ioExecutor, null, factory, config, mainExecutor, ioExecutor).b_4;
        this.pagedList = pagedList;
    }
}
