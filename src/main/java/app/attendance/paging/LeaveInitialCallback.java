/*
 * Turns the Retrofit reply to the first team-leave request into the paging library's initial page.
 * Each outcome posts a status code to the data source's loadState, and only a non-empty leave list
 * is passed to the LoadInitialCallback, with no previous key and 2 as the next key.
 */
package app.attendance.paging;

import app.util.ErrorLogger;

import androidx.paging.PageKeyedDataSource.LoadInitialCallback;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes the first load of TeamLeaveDataSource. loadState becomes 200 when leaves
 * arrive and 500 on any failure, error response or empty list.
 */
public final class LeaveInitialCallback implements Callback<LeaveMain> {
    public final TeamLeaveDataSource dataSource;
    public final LoadInitialCallback initialCallback;

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable throwable) {
        // A null call is rejected with an exception naming the parameter, before any status is
        // posted.
        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        try {
            // Always posts 500. The throwable text is not kept.
            this.dataSource.loadState.postValue(Integer.valueOf(500));
        } catch (Exception e) {

        }
    }

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {

        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        try {
            if (response.isSuccessful()) {

                LeaveMain body = response.body();
                if (body != null) {
                    // If any exception is thrown from here on, the catch below posts 500 and logs
                    // it.
                    List<Leave> list = body.getAttendanceWrapper().getLeaveList();
                    if (list.size() > 0) {
                        this.dataSource.loadState.postValue(Integer.valueOf(200));
                        // A null previous key means there is no earlier page; next key 2 makes the
                        // following load ask for page 2.
                        this.initialCallback.onResult(list, null, 2);
                        return;
                    }
                    // An empty list posts 500 and onResult is never called, so no initial page is
                    // delivered.
                    this.dataSource.loadState.postValue(Integer.valueOf(500));
                } else {
                    // A missing body throws here, which the catch turns into 500 plus a log entry.
                    Intrinsics.throwNpe();
                }
            } else {
                this.dataSource.loadState.postValue(Integer.valueOf(500));
            }
        } catch (Exception e) {
            this.dataSource.loadState.postValue(Integer.valueOf(500));
            StringBuilder append = new StringBuilder().append("Error ");
            ErrorLogger.logError(e, append);
        }
    }

    public LeaveInitialCallback(TeamLeaveDataSource dataSource, LoadInitialCallback initialCallback2) {
        super();
        this.dataSource = dataSource;
        this.initialCallback = initialCallback2;
    }
}
