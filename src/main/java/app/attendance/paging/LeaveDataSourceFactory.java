/*
 * Gives the Paging library a new LeaveDataSource on each create() call, keeping the latest one in
 * a field and publishing it through sourceLiveData so observers can reach its loadState.
 */
package app.attendance.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.drarolia.brarinia.model.Leave;

public final class LeaveDataSourceFactory extends DataSource.Factory<Integer, Leave> {
    public MutableLiveData<LeaveDataSource> sourceLiveData = new MutableLiveData<>();
    public LeaveDataSource leaveDataSource;

    @Override
    public DataSource<Integer, Leave> create() {
        leaveDataSource = new LeaveDataSource();
        // postValue hands the value to the main thread later, so create() may run off it.
        sourceLiveData.postValue(leaveDataSource);
        return leaveDataSource;

    }
}
