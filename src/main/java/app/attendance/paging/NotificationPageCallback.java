/*
 * Completes a NotificationDataSource.loadAfter request. The notification list from a successful
 * response goes to the paging library's load callback with the next page key, and failures are
 * reported through the data source's statusLiveData. Unlike the initial callback, an empty list is
 * still delivered as a result. A successful page posts no status, so statusLiveData keeps its
 * earlier value.
 */
package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.NotificationMain;
import com.drarolia.brarinia.model.NotificationWrapper;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class NotificationPageCallback implements Callback<NotificationMain> {
    public final NotificationDataSource dataSource;
    public final PageKeyedDataSource.LoadCallback callback;
    /**
     * Holds the page number just requested, shared with loadAfter; here it is only read to build
     * the next key.
     */
    public final Ref.IntRef params;

    @Override
    public void onResponse(@NotNull Call<NotificationMain> call, @NotNull Response<NotificationMain> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");

        try {
            // An unsuccessful response posts the error status without calling onResult.
            if (!response.isSuccessful()) {
                this.dataSource.statusLiveData.postValue(this.dataSource.getErrorStatus());
                return;
            }

            //success
            NotificationMain notificationBody = response.body();
            NotificationWrapper notificationWrapper = notificationBody.getNotificationWrapper();


            // requireNonNull makes a null list fail here, before it reaches the paging library.
            List<Notification> item = Objects.requireNonNull(notificationWrapper.getNotificationList());
            // The next key is one past the requested page: after page 2 the next load asks for
            // page 3. An empty list still gets a next key.
            this.callback.onResult(item, this.params.element + 1);
        } catch (Exception e) {
            // A null body, wrapper or list throws here; the error status is posted and logged.
            // onResult is not called.
            this.dataSource.statusLiveData.postValue(this.dataSource.getErrorStatus());
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }

    }

    @Override
    public void onFailure(@NotNull Call<NotificationMain> call, @NotNull Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");

        try {
            // A network failure also reports the error status.
            this.dataSource.statusLiveData.postValue(this.dataSource.getErrorStatus());
            String.valueOf(t);
        } catch (Exception ignored) {
        }

    }

    public NotificationPageCallback(NotificationDataSource dataSource, PageKeyedDataSource.LoadCallback callback, Ref.IntRef param) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.params = param;
    }
}
