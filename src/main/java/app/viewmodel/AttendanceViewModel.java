/*
 * Serves attendance data to the UI. A paged list is built from AttendanceDataSourceFactory and
 * fetched on the shared IO executor, and networkState is switched onto whichever data source the
 * factory currently exposes. Approval requests and today's summary go through
 * AttendanceRepository. That repository is replaced on each approval call, so its approvalStatus
 * must be read after the call it belongs to.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.attendance.paging.AttendanceDataSourceFactory;
import app.leave.data.AttendanceRepository;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.AttendanceWrapper;

import java.util.concurrent.Executor;

public final class AttendanceViewModel extends ViewModel {
    /**
     * Assigned in the constructor. getPagedList and getAttendancePagedList both return it.
     */
    public LiveData<PagedList<Attendance>> pagedList;

    public final LiveData<PagedList<Attendance>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public AttendanceRepository attendanceRepository = new AttendanceRepository();
    public AttendanceDataSourceFactory dataSourceFactory = new AttendanceDataSourceFactory();
    public LiveData<Integer> networkState;

    public final MutableLiveData<ApiResponse> updateAttendanceStatus(String attendanceId, String status, String refId) {
        // A fresh repository per call means getRepositoryNetworkState, if called afterwards,
        // observes only this request's approvalStatus. Observers attached earlier stay on the
        // previous instance.
        this.attendanceRepository = new AttendanceRepository();
        return this.attendanceRepository.approveAttendance(attendanceId, status, refId);
    }

    public final LiveData<Integer> getRepositoryNetworkState() {
        // Reads whichever repository is current, so call order against updateAttendanceStatus
        // decides which request's status is seen.
        return this.attendanceRepository.approvalStatus;
    }

    public AttendanceViewModel() {
        // dataSourceFactory is already set here, because field initialisers run before the
        // constructor body. switchMap re-subscribes whenever sourceLiveData emits a new data
        // source.
        LiveData stateLiveData = Transformations.switchMap(this.dataSourceFactory.sourceLiveData, AttendanceStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setPageSize(10);
        // Both setPageSize and setInitialLoadSizeHint take 10.
        configBuilder.setInitialLoadSizeHint(10);
        PagedList.Config config = configBuilder.build();
        AttendanceDataSourceFactory factory = this.dataSourceFactory;
        // Page loads run on the shared IO executor of the architecture components, not on the main
        // thread.
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Only the built LiveData is kept.
        LiveData pagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
        // Assigned after networkState, and both are set before the constructor returns.
        this.pagedList = pagedList;
    }

    public final LiveData<PagedList<Attendance>> getAttendancePagedList() {
        return this.pagedList;
    }

    public final LiveData<AttendanceWrapper> getAttendanceWrapper() {
        // Calls fetchTodayAttendance afresh each time, on the repository in place at that moment.
        return this.attendanceRepository.fetchTodayAttendance();
    }
}
