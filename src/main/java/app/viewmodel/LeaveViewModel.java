/*
 * Serves leave data to the UI. A paged leave list is built from LeaveDataSourceFactory and loaded
 * on the IO executor, and networkState follows the loadState of the factory's current data source.
 * Leave approval goes through a LeaveRepository that each call replaces. The leave report comes
 * from a separate LeaveReportFetcher.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.LeaveDataSourceFactory;
import app.leave.data.LeaveReportFetcher;
import app.leave.data.LeaveRepository;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveWrapper;

import java.util.concurrent.Executor;

public final class LeaveViewModel extends ViewModel {
    public LeaveDataSourceFactory leaveDataSourceFactory = new LeaveDataSourceFactory();
    public LeaveRepository leaveActionRepository = new LeaveRepository();
    public LiveData<PagedList<Leave>> pagedList;

    public final MutableLiveData<ApiResponse> updateLeaveStatus(String leaveId, String leaveStatus, String subordinateId) {
        // Each call swaps in a new repository, so getLeaveActionNetworkState must be called after
        // this to track the same request.
        this.leaveActionRepository = new LeaveRepository();
        return this.leaveActionRepository.approveLeave(leaveId, leaveStatus, subordinateId);
    }

    public final LiveData<Integer> getLeaveActionNetworkState() {
        // Returns approvalStatus of the repository in place when called, not one captured earlier.
        return this.leaveActionRepository.approvalStatus;
    }

    /**
     * Despite its name this is a LeaveReportFetcher, kept apart from leaveActionRepository and
     * never replaced.
     */
    public LeaveReportFetcher leaveRepository = new LeaveReportFetcher();

    public final MutableLiveData<LeaveWrapper> getLeaveWrapper() {
        // Each call runs fetchLeaveReport again on the same fetcher instance.
        return this.leaveRepository.fetchLeaveReport();
    }

    public LiveData<Integer> networkState;

    public final LiveData<PagedList<Leave>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public LeaveViewModel() {
        // switchMap moves the observed state onto each new LeaveDataSource that sourceLiveData
        // emits.
        LiveData stateLiveData = Transformations.switchMap(this.leaveDataSourceFactory.sourceLiveData, LeaveStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setPageSize(LeaveDataSource.getPageSize());
        // Setting the hint to one page makes the first load fetch a single page instead of the
        // Paging library default of three pages.
        configBuilder.setInitialLoadSizeHint(LeaveDataSource.getPageSize());
        PagedList.Config config = configBuilder.build();
        LeaveDataSourceFactory factory = this.leaveDataSourceFactory;
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Loads run on the IO executor fetched above. The same LiveData is returned by
        // getPagedList and getLeavePagedList.
        LiveData pagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
        this.pagedList = pagedList;
    }

    public final LiveData<PagedList<Leave>> getLeavePagedList() {
        return this.pagedList;
    }
}
