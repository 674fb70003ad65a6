package app.attendance.paging;

import app.util.ErrorLogger;

import b.t.n.a_2;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import j.b.b.d_2;
import j.b.b.f_2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers one page of leaves. The next key is the requested page plus one, so page 3 yields key
 * 4.
 */
public final class LeaveListCallback2 implements Callback<LeaveMain> {
    public final f_2 continuation;
    public final a_2 callback;

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable throwable) {
        if (call == null) {
            d_2.a("call");
            throw null;
        }
        try {
            String we = String.valueOf(throwable);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {
        if (call == null) {
            d_2.a("call");
            throw null;
        }
        if (response == null) {
            d_2.a("response");
            throw null;
        }
        try {
            // An unsuccessful response delivers nothing and is not logged.
            if (response.isSuccessful()) {
                LeaveMain body = (LeaveMain) response.body();
                if (body != null) {
                    List<Leave> list = body.getAttendanceWrapper().getLeaveList();
                    // The next key is passed even when the list is empty.
                    this.callback.a(list, Integer.valueOf(this.continuation.a + 1));
                    return;
                }
                d_2.a();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }
    }

    public LeaveListCallback2(a_2 callback2, f_2 continuation2) {

        this.callback = callback2;
        this.continuation = continuation2;

    }
}
