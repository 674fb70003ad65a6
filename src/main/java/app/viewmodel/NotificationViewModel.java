/*
 * Serves notifications to the UI as a paged list from NotificationDataSourceFactory, loaded on the
 * IO executor, with networkState following the current data source. Detail lookups and subordinate
 * approval go through SupervisorRepository. Each of those calls replaces detailRepository, so
 * getDetailNetworkState reports on the most recent request only.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModel;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.NotificationDataSourceFactory;
import app.leave.data.SupervisorRepository;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.AttendanceDetail;
import com.drarolia.brarinia.model.LeaveDetailsMain;
import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.SupervisorRequestMain;

import java.util.concurrent.Executor;

public final class NotificationViewModel extends ViewModel {
    public NotificationDataSourceFactory notificationDataSourceFactory = new NotificationDataSourceFactory();
    public LiveData<PagedList<Notification>> pagedList;

    public final LiveData<PagedList<Notification>> getNotificationPagedList() {
        return this.pagedList;
    }

    /**
     * Replaces detailRepository before sending, so a later getDetailNetworkState observes this
     * approval's repository.
     */
    public final LiveData<ApiResponse> updateSubordinateRequest(String userSupId, String subId, int status) {
        this.detailRepository = new SupervisorRepository();
        return this.detailRepository.approveSubordinate(userSupId, subId, status);
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public final LiveData<PagedList<Notification>> getPagedList() {
        return this.pagedList;
    }

    public LiveData<Integer> networkState;
    /**
     * Shared by the approval call and all three detail calls; only the most recently created
     * instance is held.
     */
    public SupervisorRepository detailRepository;

    /**
     * New repository per lookup. Read getDetailNetworkState after this call to follow its
     * loadingState.
     */
    public final LiveData<SupervisorRequestMain> getSupervisorRequestDetails(String refId) {
        detailRepository = new SupervisorRepository();
        return detailRepository.getSupervisorRequests(refId);
    }

    public final LiveData<AttendanceDetail> getAttendanceDetails(String refId) {
        // Same replacement pattern as getSupervisorRequestDetails, for attendance details.
        detailRepository = new SupervisorRepository();
        return detailRepository.getAttendanceDetails(refId);
    }

    public final LiveData<Integer> getDetailNetworkState() {
        // Returns loadingState of whichever repository the last detail or approval call created,
        // or the one made in the constructor if none has run.
        return detailRepository.loadingState;
    }

    public final LiveData<LeaveDetailsMain> getLeaveDetails(String refId) {
        // Same replacement pattern, for leave details.
        detailRepository = new SupervisorRepository();
        return detailRepository.getLeaveDetails(refId);
    }

    public NotificationViewModel() {
        // Without this assignment detailRepository would be null, and getDetailNetworkState would
        // throw NullPointerException before any detail request.
        this.detailRepository = new SupervisorRepository();
        // This factory exposes its sources as dataSourceLiveData; switchMap follows each new
        // NotificationDataSource it emits.
        LiveData stateLiveData = Transformations.switchMap(this.notificationDataSourceFactory.dataSourceLiveData, NotificationStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        // Same page size as the other paged view models.
        configBuilder.setPageSize(LeaveDataSource.getPageSize());
        // The initial load equals one page, not the library default of three.
        configBuilder.setInitialLoadSizeHint(LeaveDataSource.getPageSize());
        PagedList.Config config = configBuilder.build();
        NotificationDataSourceFactory factory = this.notificationDataSourceFactory;
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Built after networkState. Both getPagedList and getNotificationPagedList return this
        // LiveData.
        LiveData pagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
        this.pagedList = pagedList;
    }
}
