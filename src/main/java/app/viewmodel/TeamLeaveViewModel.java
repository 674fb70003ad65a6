/*
 * Backs a screen listing one user's leaves, loaded in pages of ten. A TeamLeaveDataSourceFactory
 * built from the user id feeds LivePagedListBuilder on the IO executor. Its dataSourceLiveData is
 * switch-mapped into an Integer network state, so the state follows each new data source the
 * factory makes. getLeaves always reloads, so every call starts a fresh list for its user.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModel;

import com.drarolia.brarinia.model.Leave;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.TeamLeaveDataSourceFactory;

import java.util.concurrent.Executor;

/**
 * Holds one user's paged leaves. reloadLeaves switches the user by replacing the factory and both
 * LiveData fields.
 */
public final class TeamLeaveViewModel extends ViewModel {
    /**
     * The current data source factory. networkState and pagedList are built from this exact
     * instance, so all three must be replaced together, as reloadLeaves does.
     */
    public TeamLeaveDataSourceFactory leaveRepository;
    public LiveData<Integer> networkState;
    public LiveData<PagedList<Leave>> pagedList;

    public TeamLeaveViewModel(String userId) {
        super();
        this.leaveRepository = new TeamLeaveDataSourceFactory(userId);
        TeamLeaveDataSourceFactory factory = this.leaveRepository;

        // the network state follows whichever data source is current
        LiveData networkStateData = Transformations.switchMap(factory.dataSourceLiveData, NetworkStateMapper.INSTANCE);
        this.networkState = networkStateData;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        // Placeholders let the list hold nulls for rows not yet loaded when the source gives a
        // total count.
        configBuilder.setEnablePlaceholders(true);
        // results unused; the page size is passed as a literal
        LeaveDataSource.getPageSize();
        // The literal 10 is set twice here and twice in reloadLeaves; keep all four in step so a
        // reload behaves like the first load.
        configBuilder.setPageSize(10);
        LeaveDataSource.getPageSize();
        configBuilder.setInitialLoadSizeHint(10);
        PagedList.Config config = configBuilder.build();
        factory = this.leaveRepository;

        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // Fetching runs on the shared IO pool; the LiveData starts loading only once it has an
        // active observer.
        LivePagedListBuilder pagedListBuilder = new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor);
        LiveData livePagedList = pagedListBuilder.build();
        this.pagedList = livePagedList;
    }

    /**
     * This reloads first, so the LiveData returned is always the freshly built one, not the one a
     * caller may already observe.
     */
    public final LiveData<PagedList<Leave>> getLeaves(String userId) {
        this.reloadLeaves(userId);
        return this.pagedList;
    }

    /**
     * Observers of the previous networkState or pagedList keep the old user's data until they read
     * the getters again.
     */
    public final void reloadLeaves(String userId) {
        // The field is assigned first because the switchMap and builder below read the factory
        // back from it.
        this.leaveRepository = new TeamLeaveDataSourceFactory(userId);
        TeamLeaveDataSourceFactory factory = this.leaveRepository;

        LiveData networkStateData = Transformations.switchMap(factory.dataSourceLiveData, PagedNetworkStateMapper.INSTANCE);
        this.networkState = networkStateData;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        LeaveDataSource.getPageSize();
        // A page size and load hint of 10 match the constructor, so the new user's first load is
        // one page.
        configBuilder.setPageSize(10);
        LeaveDataSource.getPageSize();
        configBuilder.setInitialLoadSizeHint(10);
        PagedList.Config config = configBuilder.build();
        factory = this.leaveRepository;

        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        LivePagedListBuilder pagedListBuilder = new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor);
        LiveData livePagedList = pagedListBuilder.build();
        this.pagedList = livePagedList;
    }

    /**
     * Set in the constructor before any call can reach here, so it is never null; after getLeaves
     * or reloadLeaves it is a different object.
     */
    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public final LiveData<PagedList<Leave>> getPagedList() {
        return this.pagedList;
    }
}
