/*
 * Handles the response to SubordinateAttendanceDataSource's first-page request. It flattens a map
 * nested in the response body into a list and hands it to the paging library's initial-load
 * callback. It reports the outcome through the data source's statusLiveData. A successful body
 * posts 200 and delivers the items with a null previous key and 2 as the next key. An unsuccessful
 * response, a network failure or an exception while reading the body posts 500 and delivers
 * nothing.
 */
package app.attendance.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.AttendanceMainTemp;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ResourceHelper;
import app.util.ErrorLogger;

public final class AttendanceInitialCallback implements Callback<AttendanceMainTemp> {
    /**
     * Status codes posted here go to the data source's statusLiveData, so whoever observes that
     * data source sees them.
     */
    public final SubordinateAttendanceDataSource dataSource;
    /**
     * Raw-typed initial-load callback; onResult is called on it only on the success path.
     */
    public final PageKeyedDataSource.LoadInitialCallback callback;

    @Override
    public void onResponse(@NotNull Call<AttendanceMainTemp> call, @NotNull Response<AttendanceMainTemp> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {

            // A non-2xx HTTP response posts 500 and returns before the body is read, so the paging
            // callback gets no result.
            if (!response.isSuccessful()) {
                MutableLiveData<Integer> statusLiveData = this.dataSource.statusLiveData;
                statusLiveData.postValue(500);
                return;
            }


            AttendanceMainTemp attendanceResponseTemp =
                    response.body();
            Intrinsics.checkExpressionValueIsNotNull(attendanceResponseTemp, "response.body()!!");
            // Items are the values of a map reached through two getAttendanceWrapperTemp calls. A
            // null body fails the check above, and a null wrapper throws here; both fall through
            // to the catch.
            List item = ResourceHelper
                    .toList(attendanceResponseTemp.getAttendanceWrapperTemp().getAttendanceWrapperTemp().values());
            MutableLiveData<Integer> statusLiveData = this.dataSource.statusLiveData;
            statusLiveData.postValue(200);
            // A null previous key marks this as the first page; 2 is the key handed to the next
            // loadAfter.
            callback.onResult(item, null, 2);
        } catch (Exception e) {
            // Any exception from reading the body or from onResult is logged and reported as 500.
            ErrorLogger.logError(e, ErrorLogger.start("Error First "));
            MutableLiveData<Integer> statusLiveData = this.dataSource.statusLiveData;
            statusLiveData.postValue(500);
        }

    }

    @Override
    public void onFailure(@NotNull Call<AttendanceMainTemp> call, @NotNull Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");

        try {
            String.valueOf(t);

            // Retrofit network or conversion failures land here and get the same 500 code as an
            // HTTP error.
            MutableLiveData<Integer> statusLiveData = this.dataSource.statusLiveData;
            statusLiveData.postValue(500);
        } catch (Exception ignored) {
        }

    }

    public AttendanceInitialCallback(SubordinateAttendanceDataSource dataSource, PageKeyedDataSource.LoadInitialCallback callback) {
        this.dataSource = dataSource;
        this.callback = callback;
    }
}
