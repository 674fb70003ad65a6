/*
 * Completes a loadAfter request for team leave. A successful reply with a body and a leave list
 * goes to Paging's onResult with the next key. An unsuccessful reply, a missing body or list, an
 * exception or a network failure posts 500 to the source's loadState instead.
 */
package app.attendance.paging;

import app.util.ErrorLogger;

import androidx.paging.PageKeyedDataSource.LoadCallback;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers one page of leaves. The next key is the requested page plus one, so page 3 yields key
 * 4.
 */
public final class TeamLeavePageCallback implements Callback<LeaveMain> {
    public final TeamLeaveDataSource dataSource;
    /**
     * The same IntRef that loadAfter filled; element is read when the reply arrives.
     */
    public final Ref.IntRef page;
    public final LoadCallback callback;

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        try {
            // The throwable is not logged; observers only see 500.
            this.dataSource.loadState.postValue(Integer.valueOf(500));
        } catch (Exception e) {

        }
    }

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {
        // These checks run before the try, so a null here throws to the caller instead of posting
        // 500.
        if (call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        try {
            // An unsuccessful response delivers nothing and posts 500; it is not logged.
            if (response.isSuccessful()) {
                LeaveMain body = response.body();
                if (body != null) {
                    // An error reply has no list; it throws here and the catch posts 500.
                    List<Leave> list = Objects.requireNonNull(body.getAttendanceWrapper().getLeaveList());
                    // The next key is passed even when the list is empty.
                    this.callback.onResult(list, Integer.valueOf(this.page.element + 1));
                    return;
                }
                // A successful reply with no body reaches throwNpe, which throws; the catch then
                // posts 500 and logs.
                Intrinsics.throwNpe();
            }
            this.dataSource.loadState.postValue(Integer.valueOf(500));
        } catch (Exception e) {
            this.dataSource.loadState.postValue(Integer.valueOf(500));
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }
    }

    /**
     * Called from loadAfter with its Paging callback and the IntRef holding the requested page.
     */
    public TeamLeavePageCallback(TeamLeaveDataSource dataSource, LoadCallback callback, Ref.IntRef page) {

        this.dataSource = dataSource;
        this.callback = callback;
        this.page = page;

    }
}
