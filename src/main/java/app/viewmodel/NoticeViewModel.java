package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.p.F;

import app.attendance.paging.LeaveDataSource;
import app.attendance.paging.NoticeDataSourceFactory;

import com.drarolia.brarinia.model.Notice;

import java.util.concurrent.Executor;

public final class NoticeViewModel extends F {
    public NoticeDataSourceFactory noticeDataSourceFactory = new NoticeDataSourceFactory();
    public LiveData<b.t.q<Notice>> pagedList;

    public final LiveData<Integer> getNetworkState() {
        return this.networkState;
    }

    public final LiveData<b.t.q<Notice>> getPagedList() {
        return this.pagedList;
    }

    public LiveData<Integer> networkState;

    public NoticeViewModel() {
        // networkState comes from noticeDataSourceFactory.sourceLiveData through
        // NoticeStateMapper. The field initializer has already run here.
        LiveData stateLiveData = a.a.a.a.c_2.a(this.noticeDataSourceFactory.sourceLiveData, NoticeStateMapper.INSTANCE);
        this.networkState = stateLiveData;
        b.t.q.b_2.a_2 configBuilder = new b.t.q.b_2.a_2();
        configBuilder.d_4 = true;
        LeaveDataSource.getPageSize();
        // Same literal 10 for configBuilder.a and configBuilder.c as LeaveViewModel. The
        // getPageSize results are discarded.
        configBuilder.a(10);
        LeaveDataSource.getPageSize();
        configBuilder.c = 10;
        b.t.q.b_2 config = configBuilder.a();
        NoticeDataSourceFactory factory = this.noticeDataSourceFactory;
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
    public final LiveData<b.t.q<Notice>> getNoticePagedList() {
        return this.pagedList;
    }
}
