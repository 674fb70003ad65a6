/*
 * Handles the reply for the first page of leave entries from LeaveDataSource. A successful body's
 * leave list goes to Paging with no previous key and LeaveDataSource.getFirstPage() + 1 as the
 * next key. A bad status, a thrown error or a network failure writes an error value to loadState
 * instead.
 */
package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import app.util.ErrorLogger;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LeaveStatusCallback implements Callback<LeaveMain> {

    public final PageKeyedDataSource.LoadInitialCallback<Integer, Leave> callback;
    public final LeaveDataSource source;

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {
        try {
            if (!response.isSuccessful()) {
                source.loadState.postValue(source.getErrorCode());
                return;
            }

            List<Leave> result = Objects.requireNonNull(response.body()).getAttendanceWrapper().getLeaveList();
            // The success code is posted before onResult is called; if onResult then throws, the
            // catch posts 500 after it.
            source.loadState.postValue(source.getSuccessCode());
            // The next key follows the first page: if getFirstPage() returns 1, later loading
            // continues with page 2.
            callback.onResult(result, null, LeaveDataSource.getFirstPage() + 1);
        } catch (Exception e) {
            // 500 is posted here as a literal, not through getErrorCode.
            source.loadState.postValue(500);
            ErrorLogger.logError(e, new StringBuilder().append("Error "));
        }
    }

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable t) {
        try {
            source.loadState.postValue(source.getErrorCode());
            String s = String.valueOf(t);
        } catch (Exception ignore) {

        }
    }

    public LeaveStatusCallback(LeaveDataSource source, PageKeyedDataSource.LoadInitialCallback<Integer, Leave> callback) {
        this.source = source;
        this.callback = callback;
    }
}
