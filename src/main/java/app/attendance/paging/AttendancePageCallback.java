/*
 * Handles the server's reply for one later attendance page requested by
 * AttendancePageKeyedDataSource.loadAfter. A good body becomes a list of entries ordered
 * descending by key, which goes to the Paging load callback with the next page key. A bad status,
 * a parse error or a network failure instead writes the source's error status. It shares
 * statusLiveData with the source and with AttendanceRefreshCallback.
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

public final class AttendancePageCallback implements Callback<AttendanceMainTemp> {

    public final AttendancePageKeyedDataSource source;
    public final int page;
    public final PageKeyedDataSource.LoadCallback<Integer, Attendance> callback;

    @Override
    public void onResponse(Call<AttendanceMainTemp> call, Response<AttendanceMainTemp> response) {
        try {
            // An unsuccessful response passes nothing on and sets the error status.
            if (!response.isSuccessful()) {
                source.statusLiveData.postValue(source.getErrorStatus());
                return;
            }

            // Copying into a TreeMap orders entries by key. A missing body makes requireNonNull
            // throw, and the catch sets the error status.
            TreeMap<?, ?> map =
                    new TreeMap<>((Objects.requireNonNull(response.body())).getAttendanceWrapperTemp().getAttendanceWrapperTemp());
            // The map's values become a raw List, so onResult receives it unchecked as Attendance
            // entries.
            List attendanceList = ResourceHelper.toList(map.values());
            // values come in ascending key order; reversed to descending
            java.util.Collections.reverse(attendanceList);

            // The next key is page + 1: a reply for page 2 passes 3, and Paging then calls
            // loadAfter with key 3. Nothing is posted to statusLiveData on success.
            callback.onResult(attendanceList, page + 1);
        } catch (Exception e) {
            source.statusLiveData.postValue(source.getErrorStatus());
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }
    }

    @Override
    public void onFailure(Call<AttendanceMainTemp> call, Throwable t) {
        try {
            String s = String.valueOf(t);
            // A network failure posts the error status in the same way, and the Paging callback
            // gets no result.
            source.statusLiveData.postValue(source.getErrorStatus());
        } catch (Exception ignore) {

        }
    }

    public AttendancePageCallback(AttendancePageKeyedDataSource source, int page, PageKeyedDataSource.LoadCallback<Integer, Attendance> callback) {
        this.source = source;
        this.page = page;
        this.callback = callback;
    }
}
