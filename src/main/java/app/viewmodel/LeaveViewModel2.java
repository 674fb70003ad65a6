package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;

import com.drarolia.brarinia.model.Leave;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.LeaveDataSourceFactory2;

import java.util.concurrent.Executor;

/**
 * Holds one user's paged leaves. reloadLeaves switches the user by replacing the factory and both
 * LiveData fields.
 */
public final class LeaveViewModel2 extends F {
    public LeaveDataSourceFactory2 leaveRepository;
    public LiveData<Integer> networkState;
    public LiveData<b.t.q<Leave>> pagedList;

    public LeaveViewModel2(String userId) {
        super();
        this.leaveRepository = new LeaveDataSourceFactory2(userId);
        LeaveDataSourceFactory2 factory = this.leaveRepository;

        // the network state follows whichever data source is current
        LiveData networkStateData = a.a.a.a.c_2.a(factory.dataSourceLiveData, NetworkStateMapper.INSTANCE);
        this.networkState = networkStateData;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        // results unused; the page size is passed as a literal
        LeaveDataSource.getPageSize();
        // The literal 10 is set twice here and twice in reloadLeaves; keep all four in step so a
        // reload behaves like the first load.
        configBuilder.a(10);
        LeaveDataSource.getPageSize();
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        factory = this.leaveRepository;

        Executor fetchExecutor = b.c.a.a.c_2.c;
        Executor notifyExecutor = b.c.a.a.c_2.b;
        b.t.m_2 pagedListBuilder = new b.t.m_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor);
        LiveData livePagedList = pagedListBuilder.b_4;
        this.pagedList = livePagedList;
    }

    /**
     * This reloads first, so the LiveData returned is always the freshly built one, not the one a
     * caller may already observe.
     */
    public final LiveData<b.t.q<Leave>> getLeaves(String userId) {
        this.reloadLeaves(userId);
        return this.pagedList;
    }

    /**
     * Observers of the previous networkState or pagedList keep the old user's data until they read
     * the getters again.
     */
    public final void reloadLeaves(String userId) {
        this.leaveRepository = new LeaveDataSourceFactory2(userId);
        LeaveDataSourceFactory2 factory = this.leaveRepository;

        LiveData networkStateData = a.a.a.a.c_2.a(factory.dataSourceLiveData, PagedNetworkStateMapper.INSTANCE);
        this.networkState = networkStateData;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        LeaveDataSource.getPageSize();
        configBuilder.a(10);
        LeaveDataSource.getPageSize();
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        factory = this.leaveRepository;

        Executor fetchExecutor = b.c.a.a.c_2.c;
        Executor notifyExecutor = b.c.a.a.c_2.b;
        b.t.m_2 pagedListBuilder = new b.t.m_2(fetchExecutor, null, factory, config, notifyExecutor, fetchExecutor);
        LiveData livePagedList = pagedListBuilder.b_4;
        this.pagedList = livePagedList;
    }

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public final LiveData<b.t.q<Leave>> getPagedList() {
        return this.pagedList;
    }
}
