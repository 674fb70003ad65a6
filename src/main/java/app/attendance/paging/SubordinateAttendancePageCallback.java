/*
 * Completes one loadAfter request for attendance. On a successful reply it builds a list from the
 * values of the wrapper map, posts 200 to the source's statusLiveData and gives Paging the list
 * with the next key. An unsuccessful reply, an exception or a network failure posts 500 instead,
 * and Paging gets no result for that page.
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

/**
 * Callback for a later attendance page. It turns the response map's values into a list and passes
 * it on with key page + 1.
 */
public final class SubordinateAttendancePageCallback implements Callback<AttendanceMainTemp> {
    /**
     * Kept only for its statusLiveData, into which every outcome is posted.
     */
    public final SubordinateAttendanceDataSource dataSource;
    /**
     * The page that was requested; the next key is computed from it and never read from the
     * response.
     */
    public final int page;
    public final PageKeyedDataSource.LoadCallback callback;

    @Override
    public void onResponse(@NotNull Call<AttendanceMainTemp> call, @NotNull Response<AttendanceMainTemp> response) {
        // These checks run before the try, so a failure here is not turned into 500.
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        try {

            // An unsuccessful response posts 500, as the first page does, without calling onResult.
            if (!response.isSuccessful()) {
                // This path is not logged, unlike the exception path below.
                this.dataSource.statusLiveData.postValue(500);
                return;
            }

            AttendanceMainTemp attendanceResponseTemp =
                    response.body();
            Intrinsics.checkExpressionValueIsNotNull(attendanceResponseTemp, "response.body()!!");
            // Item order follows the iteration order of the map's values().
            List item = ResourceHelper
                    .toList(attendanceResponseTemp.getAttendanceWrapperTemp().getAttendanceWrapperTemp().values());
            MutableLiveData<Integer> statusLiveData = this.dataSource.statusLiveData;
            // 200 is posted for every page, not only the first.
            statusLiveData.postValue(200);
            // For example, page 2 gives next key 3.
            callback.onResult(item, this.page + 1);
        } catch (Exception e) {
            // A null body or wrapper throws; 500 is posted and the error logged.
            this.dataSource.statusLiveData.postValue(500);
            // The catch posts 500 before it logs, so observers already have the failure status
            // even if logging throws.
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }

    }

    @Override
    public void onFailure(@NotNull Call<AttendanceMainTemp> call, @NotNull Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");

        try {
            String.valueOf(t);
            // A network failure reports 500 as well.
            this.dataSource.statusLiveData.postValue(500);
        } catch (Exception ignored) {
        }

    }

    /**
     * page and callback are the values loadAfter had for this request.
     */
    public SubordinateAttendancePageCallback(SubordinateAttendanceDataSource dataSource, int page, PageKeyedDataSource.LoadCallback callback) {
        this.dataSource = dataSource;
        this.page = page;
        this.callback = callback;
    }
}
