/*
 * Retrofit callback for the today's-attendance request from
 * AttendanceRepository.fetchTodayAttendance. It unwraps the AttendanceWrapper from
 * getAttendance2nd and sets it into the repository's attendanceData. A null body or any exception
 * is only logged, and a transport failure changes nothing, so observers keep the previous value.
 */
package app.leave.data;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.util.ErrorLogger;

import com.drarolia.brarinia.model.AttendanceMain;
import com.drarolia.brarinia.model.AttendanceWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for today's attendance.
 */
public final class AttendanceCallback implements Callback<AttendanceMain> {
    public final AttendanceRepository owner;

    @Override
    public void onResponse(Call<AttendanceMain> call, Response<AttendanceMain> response) {
        if(call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        if(response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
            try {
                MutableLiveData<AttendanceWrapper> liveData = owner.attendanceData;
                AttendanceMain body = response.body();
                // A null body, which Retrofit returns for unsuccessful HTTP responses, throws here
                // and is only logged by the catch.
                if(body != null) {
                    AttendanceWrapper attendance2nd = body.getAttendance2nd();
                    // setValue needs the main thread, where Retrofit on Android delivers
                    // callbacks; a null attendance2nd is stored as null.
                    liveData.setValue(attendance2nd);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception ex) {
                ErrorLogger.logError(ex, ErrorLogger.start("Error "));
            }
    }

    @Override
    public void onFailure(Call<AttendanceMain> call, Throwable throwable) {
        if(call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        try {
            String.valueOf(throwable);
        } catch (Exception e) {
        }
    }

    public AttendanceCallback(AttendanceRepository attendanceRepository) {
        this.owner = attendanceRepository;
    }

}
