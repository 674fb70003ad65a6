package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import app.util.ErrorLogger;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a later page of leave entries. It passes the list on with leaveCallback.element + 1.
 */
public final class LeaveListCallback implements Callback<LeaveMain> {


    public final LeaveDataSource source;
    public final PageKeyedDataSource.LoadCallback<Integer, Leave> callback;
    public final Ref.IntRef leaveCallback;

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {
        try {
            // An unsuccessful response passes nothing on and records the error code.
            if (!response.isSuccessful()) {
                source.loadState.postValue(source.getErrorCode());
                return;
            }

            // A missing body or list (an error reply) throws here, and the catch records the error code.
            List<Leave> result = Objects.requireNonNull(Objects.requireNonNull(response.body()).getAttendanceWrapper().getLeaveList());
            callback.onResult(result, leaveCallback.element + 1);
        } catch (Exception e) {
            source.loadState.postValue(source.getErrorCode());
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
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

    public LeaveListCallback(LeaveDataSource source, PageKeyedDataSource.LoadCallback<Integer, Leave> callback, Ref.IntRef leaveCallback) {
        this.source = source;
        this.callback = callback;
        this.leaveCallback = leaveCallback;
    }
}
