/*
 * Retrofit callback that reshapes the leave list from LeaveReportFetcher's request and publishes
 * it through that fetcher's leaveData. The first one or two leaves get their list index as track
 * id, and an extra blank Leave with track id 1200 is appended; an empty list stays empty. A null
 * body, a null wrapper or list, or any other exception is only logged, and a transport failure
 * leaves leaveData as it was.
 */
package app.leave.data;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.util.ErrorLogger;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;
import com.drarolia.brarinia.model.LeaveWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for leave list report.
 */
public final class LeaveListCallback implements Callback<LeaveMain> {
    public final LeaveReportFetcher owner;

    @Override
    public void onResponse(Call<LeaveMain> call, Response<LeaveMain> response) {
        if(call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        if(response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
            try {
                MutableLiveData<LeaveWrapper> liveData = owner.leaveData;
                LeaveMain body = response.body();
                if(body != null) {
                    LeaveWrapper attendanceWrapper = body.getAttendanceWrapper();
                    List<Leave> leaveList = attendanceWrapper.getLeaveList();
                    // Only the first min(2, size) entries are renumbered. For example, five leaves
                    // give track ids 0 and 1 to items 0 and 1, leave items 2 to 4 as they are, and
                    // end with a sixth entry holding 1200.
                    int initialListSize = 2;
                    int listSize = leaveList.size();
                    if(listSize > 0) {
                        int limit = Math.min(initialListSize, listSize);
                        if(limit>0) {
                            int i = 0;
                            while (true) {
                                Leave apply = leaveList.get(i);
                                apply.setLeaveTrackId(i);
                                leaveList.set(i, apply);
                                if(i == limit-1) {
                                    break;
                                }
                                i += 1;
                            }
                        }
                        // Appended after the loop, so a one-item list becomes two items: track id
                        // 0, then 1200.
                        Leave seeAll = new Leave();
                        seeAll.setLeaveTrackId(1200);
                        leaveList.add(seeAll);
                    } else {
                        leaveList = new ArrayList();
                    }
                    attendanceWrapper.setLeaveList(leaveList);
                    // setValue needs the main thread, where Retrofit on Android delivers
                    // callbacks; the wrapper is published with its list changed in place.
                    liveData.setValue(attendanceWrapper);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception ex) {
                ErrorLogger.logError(ex, ErrorLogger.start("Error "));
            }
    }

    @Override
    public void onFailure(Call<LeaveMain> call, Throwable throwable) {
        if(call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        try {
            String.valueOf(throwable);
        } catch (Exception e) {
        }
    }

    public LeaveListCallback(LeaveReportFetcher attendanceReportFetcher) {
        this.owner = attendanceReportFetcher;
    }

}
