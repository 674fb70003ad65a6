/*
 * Creates a new NotificationDataSource each time the paging library asks for one. It keeps the
 * latest one in a field and publishes it through dataSourceLiveData, so observers can reach its
 * statusLiveData.
 */
package app.attendance.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.drarolia.brarinia.model.Notification;

import org.jetbrains.annotations.NotNull;

public final class NotificationDataSourceFactory extends DataSource.Factory<Integer, Notification> {
    public NotificationDataSource dataSource;
    public MutableLiveData<NotificationDataSource> dataSourceLiveData = new MutableLiveData<>();

    @NotNull
    @Override
    public DataSource<Integer, Notification> create() {
        this.dataSource = new NotificationDataSource();
        this.dataSourceLiveData.postValue(this.dataSource);

        return this.dataSource;
    }
}
