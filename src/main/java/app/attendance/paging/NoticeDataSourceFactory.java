/*
 * Gives the Paging library a new NoticeDataSource on each create() call, keeping the latest in a
 * field and publishing it through sourceLiveData so observers can reach its loadState.
 */
package app.attendance.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.drarolia.brarinia.model.Notice;

public final class NoticeDataSourceFactory extends DataSource.Factory<Integer, Notice> {
    public MutableLiveData<NoticeDataSource> sourceLiveData = new MutableLiveData<>();
    public NoticeDataSource noticeDataSource;

    @Override
    public DataSource<Integer, Notice> create() {
        noticeDataSource = new NoticeDataSource();
        // postValue delivers on the main thread later, so create() may run off it.
        sourceLiveData.postValue(noticeDataSource);
        return noticeDataSource;
    }
}
