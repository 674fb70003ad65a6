/*
 * Completes NotificationDataSource's first-page request. A successful response with at least one
 * notification posts the success status and passes the list to the initial-load callback, with a
 * null previous key and 2 as the next key. An HTTP error, an empty list, a network failure or an
 * exception while reading the body posts the error status instead, and onResult is not called.
 */
package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.NotificationMain;
import com.drarolia.brarinia.model.NotificationWrapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class NotificationInitialCallback implements Callback<NotificationMain> {
    public final NotificationDataSource dataSource;
    public final PageKeyedDataSource.LoadInitialCallback callback;


    @Override
    public void onResponse(@NotNull Call<NotificationMain> call, @NotNull Response<NotificationMain> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");

        try {
            if (!response.isSuccessful()) {
                this.dataSource.statusLiveData.postValue(this.dataSource.getErrorStatus());
                return;
            }


            NotificationMain notificationBody = response.body();
            // A null body or wrapper throws NullPointerException here, which the catch turns into
            // status 500 and a log entry.
            NotificationWrapper notificationWrapper = notificationBody.getNotificationWrapper();


            List<Notification> item = notificationWrapper.getNotificationList();
            // An empty first page is reported as an error rather than as an empty result; a null
            // list throws and is caught below.
            if (item.size() > 0) {
                this.dataSource.statusLiveData.postValue(this.dataSource.getSuccessStatus());
                PageKeyedDataSource.LoadInitialCallback initialCallback = this.callback;
                NotificationDataSource.getInitialPage();
                // Next key 2 is the page after getInitialPage's 1, so the following loadAfter
                // requests page 2.
                initialCallback.onResult(item, null, 2);
            } else {
                this.dataSource.statusLiveData.postValue(this.dataSource.getErrorStatus());
            }
        } catch (Exception e) {
            dataSource.statusLiveData.postValue(500);
            ErrorLogger.logError(e, new StringBuilder().append("Error "));
        }

    }

    @Override
    public void onFailure(@NotNull Call<NotificationMain> call, @NotNull Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");

        try {
            // Network or conversion failures post getErrorStatus, which is 500.
            dataSource.statusLiveData.postValue(dataSource.getErrorStatus());
            String.valueOf(t);
        } catch (Exception ignored) {
        }

    }

    public NotificationInitialCallback(NotificationDataSource dataSource, PageKeyedDataSource.LoadInitialCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }
}
