/*
 * Serves the notice list to the UI as a paged list from NoticeDataSourceFactory, loaded on the IO
 * executor. networkState follows the loadState of whatever NoticeDataSource the factory currently
 * exposes. Page size and initial load size both come from LeaveDataSource.getPageSize.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModel;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.NoticeDataSourceFactory;

import com.drarolia.brarinia.model.Notice;

import java.util.concurrent.Executor;

public final class NoticeViewModel extends ViewModel {
    public NoticeDataSourceFactory noticeDataSourceFactory = new NoticeDataSourceFactory();
    public LiveData<PagedList<Notice>> pagedList;

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public final LiveData<PagedList<Notice>> getPagedList() {
        return this.pagedList;
    }

    public LiveData<Integer> networkState;

    public NoticeViewModel() {
        // The factory field is set by its initialiser before this line runs. switchMap re-attaches
        // networkState to each new data source.
        LiveData stateLiveData = Transformations.switchMap(this.noticeDataSourceFactory.sourceLiveData, NoticeStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        // Same page size as LeaveViewModel.
        configBuilder.setPageSize(LeaveDataSource.getPageSize());
        // The first load asks for one page, not the library default of three.
        configBuilder.setInitialLoadSizeHint(LeaveDataSource.getPageSize());
        PagedList.Config config = configBuilder.build();
        NoticeDataSourceFactory factory = this.noticeDataSourceFactory;
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Page fetches run on the shared IO executor of the architecture components.
        LiveData pagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
        this.pagedList = pagedList;
    }

    /**
     * Returns the same LiveData as getPagedList.
     */
    public final LiveData<PagedList<Notice>> getNoticePagedList() {
        return this.pagedList;
    }
}
