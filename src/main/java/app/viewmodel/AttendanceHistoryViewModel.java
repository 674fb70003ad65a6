package app.viewmodel;

import app.attendance.paging.AttendanceDataSourceFactory;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Executor;

public final class AttendanceHistoryViewModel extends ViewModel {
    public AttendanceDataSourceFactory dataSourceFactory = new AttendanceDataSourceFactory();

    /**
     * Same setup as AttendanceViewModel, except that setInitialLoadSizeHint is not set. A null factory
     * throws IllegalArgumentException before the paged list is built.
     */
    public AttendanceHistoryViewModel() {
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setPageSize(10);
        PagedList.Config config = configBuilder.build();
        AttendanceDataSourceFactory factory = this.dataSourceFactory;
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        if (factory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // The paged list is built but not kept
        new LivePagedListBuilder(factory, config).setFetchExecutor(ioExecutor).build();
    }
}
