/*
 * Handles the reply for the first attendance page requested by loadInitial. A successful,
 * non-empty body is sorted by key, reversed, and passed to Paging with no previous key and 2 as
 * the next key, then statusLiveData gets 200. An empty list, a bad status, a parse error or a
 * network failure sets 500 instead.
 */
package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import app.util.ErrorLogger;
import app.util.ResourceHelper;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.AttendanceMainTemp;

import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AttendanceRefreshCallback implements Callback<AttendanceMainTemp> {

    public final PageKeyedDataSource.LoadInitialCallback<Integer, Attendance> callback;
    public final AttendancePageKeyedDataSource source;

    @Override
    public void onResponse(Call<AttendanceMainTemp> call, Response<AttendanceMainTemp> response) {
        try {
            if (!response.isSuccessful()) {
                source.statusLiveData.postValue(source.getErrorStatus());
                return;
            }

            // A null body makes requireNonNull throw, and the catch turns that into status 500.
            TreeMap<?, ?> map = new TreeMap<>((Objects.requireNonNull(response.body())).getAttendanceWrapperTemp().getAttendanceWrapperTemp());
            List attendanceList = ResourceHelper.toList(map.values());
            // values come in ascending key order; reversed to descending
            java.util.Collections.reverse(attendanceList);

            // An empty first page counts as an error, and onResult is not called for it.
            if (attendanceList.size() > 0) {
                // Passing null as the previous key stops loadBefore, and 2 follows page 1, so the
                // first loadAfter asks for page 2.
                callback.onResult(attendanceList, null, 2);
                source.statusLiveData.postValue(source.getSuccessStatus());
            }
            else source.statusLiveData.postValue(source.getErrorStatus());
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.start("Error First "));
            // Posts 500 directly, the same value getErrorStatus returns.
            source.statusLiveData.postValue(500);
        }
    }

    @Override
    public void onFailure(Call<AttendanceMainTemp> call, Throwable t) {
        try {
            String s = String.valueOf(t);
            source.statusLiveData.postValue(source.getErrorStatus());
        } catch (Exception ignore) {

        }
    }


    public AttendanceRefreshCallback(AttendancePageKeyedDataSource source, PageKeyedDataSource.LoadInitialCallback<Integer, Attendance> callback) {
        this.source = source;
        this.callback = callback;
    }

}
