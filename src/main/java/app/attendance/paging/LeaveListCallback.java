package app.attendance.paging;

import app.util.ErrorLogger;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a later page of leave entries. It passes the list on with leaveCallback.a + 1.
 */
public final class LeaveListCallback implements Callback<LeaveMain> {


    public final b.t.n.a_2<Integer, Leave> callback;
    public final j.b.b.f_2 leaveCallback;

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {
        try {
            // An unsuccessful response passes nothing on and records no load state.
            if (!response.isSuccessful()) return;

            // A missing body throws here, and the exception is only logged.
            List<Leave> result = Objects.requireNonNull(response.body()).getAttendanceWrapper().getLeaveList();
            callback.a(result, leaveCallback.a + 1);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }
    }

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable t) {
        try {
            String s = String.valueOf(t);
        } catch (Exception ignore) {

        }
    }

    public LeaveListCallback(b.t.n.a_2<Integer, Leave> callback, j.b.b.f_2 leaveCallback) {
        this.callback = callback;
        this.leaveCallback = leaveCallback;
    }
}
