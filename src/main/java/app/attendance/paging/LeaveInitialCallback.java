package app.attendance.paging;

import app.util.ErrorLogger;

import b.p.v;
import b.t.n.c_2;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import j.b.b.d_2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes the first load of TeamLeavePositionalDataSource. loadState becomes 200 when leaves
 * arrive and 500 on any failure, error response or empty list.
 */
public final class LeaveInitialCallback implements Callback<LeaveMain> {
    public final TeamLeavePositionalDataSource dataSource;
    public final c_2 initialCallback;

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable throwable) {
        if (call == null) {
            d_2.a("call");
            throw null;
        }
        try {
            v<Integer> loadState = this.dataSource.loadState;
            TeamLeavePositionalDataSource teamLeavePositionalDataSource = this.dataSource;
            int initialLoadSize = teamLeavePositionalDataSource.getInitialLoadSize();
            // Always posts 500, whatever getInitialLoadSize returns. The throwable text is not
            // kept.
            loadState.a(Integer.valueOf(500));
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
            if (response.isSuccessful()) {

                String message = "Response " + response.body();
                LeaveMain body = (LeaveMain) response.body();
                if (body != null) {
                    List<Leave> list = body.getAttendanceWrapper().getLeaveList();
                    // An empty list posts 500 and skips the callback, so the list is only
                    // delivered when it has at least one item.
                    if (list.size() > 0) {
                        v<Integer> loadState = this.dataSource.loadState;
                        TeamLeavePositionalDataSource teamLeavePositionalDataSource = this.dataSource;
                        int pageSize = teamLeavePositionalDataSource.getPageSize();
                        // The state is set before the list is handed on, so observers see 200
                        // first.
                        loadState.a(Integer.valueOf(200));
                        c_2 loadCallback = this.initialCallback;
                        int firstPage = TeamLeavePositionalDataSource.getFirstPage();
                        loadCallback.a(list, null, 2);
                        return;
                    }
                    v<Integer> loadState = this.dataSource.loadState;
                    TeamLeavePositionalDataSource teamLeavePositionalDataSource = this.dataSource;
                    int initialLoadSize = teamLeavePositionalDataSource.getInitialLoadSize();
                    loadState.a(Integer.valueOf(500));
                } else {
                    d_2.a();
                }
            } else {
                // An unsuccessful HTTP response is treated like an empty list, and the callback is
                // not invoked.
                v<Integer> loadState = this.dataSource.loadState;
                TeamLeavePositionalDataSource teamLeavePositionalDataSource2 = this.dataSource;
                int initialLoadSize2 = teamLeavePositionalDataSource2.getInitialLoadSize();
                loadState.a(Integer.valueOf(500));
            }
        } catch (Exception e) {
            // Exceptions, such as a null wrapper or leave list, also post 500 before logging.
            this.dataSource.loadState.a(Integer.valueOf(500));
            StringBuilder append = new StringBuilder().append("Error ");
            ErrorLogger.logError(e, append);
        }
    }

    public LeaveInitialCallback(TeamLeavePositionalDataSource teamLeavePositionalDataSource, c_2 initialCallback2) {
        super();
        this.dataSource = teamLeavePositionalDataSource;
        this.initialCallback = initialCallback2;
    }
}
