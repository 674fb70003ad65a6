/*
 * Gives Paging a fresh leave source on each create() call, all for the userId passed to the
 * constructor.
 */
package app.attendance.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.drarolia.brarinia.model.Leave;

/**
 * Each create() builds a new source for the same userId and publishes it, so observers can reach
 * the source currently in use.
 */
public final class TeamLeaveDataSourceFactory extends DataSource.Factory<Integer, Leave> {
    public String userId;
    /**
     * Null until the first create(); after that it holds the last source passed to postValue.
     */
    public TeamLeaveDataSource dataSource;

    /**
     * postValue delivers on the main thread later, so observers may get the source after create()
     * has returned it.
     */
    public MutableLiveData<TeamLeaveDataSource> dataSourceLiveData = new MutableLiveData<>();

    public TeamLeaveDataSourceFactory(String userId) {
        this.userId = userId;
    }

    @Override
    public DataSource<Integer, Leave> create() {
        // userId becomes the subordinate_id of every request. The field is overwritten on each
        // call and always holds the newest source.
        dataSource = new TeamLeaveDataSource(userId);
        dataSourceLiveData.postValue(dataSource);
        return dataSource;
    }
}
