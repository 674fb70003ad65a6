/*
 * Delivers an attendance-detail reply into a shared SupervisorRepository. A non-null body is
 * stored in attendanceDetails before the success code is posted to loadingState, and a null body
 * or network failure posts the error code instead.
 */
package app.leave.data;

import com.drarolia.brarinia.model.AttendanceDetail;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class AttendanceDetailsCallback implements Callback<AttendanceDetail> {


    public final SupervisorRepository viewModel;

    public AttendanceDetailsCallback(SupervisorRepository repository) {
        this.viewModel = repository;
    }


    @Override
    public void onFailure(Call<AttendanceDetail> call, Throwable t) {
        try {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            String errorText = String.valueOf(t);
        } catch (Exception e) {
        }


    }

    @Override
    public void onResponse(Call<AttendanceDetail> call, Response<AttendanceDetail> response) {
        try {

            // Throws NullPointerException when the reply has no body, such as on an error status,
            // so the catch below reports it as an error and logs it.
            AttendanceDetail body = Objects.<AttendanceDetail>requireNonNull(response.body());
            AttendanceDetail attendanceDetail = body;


            // setValue needs the main thread, where Retrofit on Android runs callbacks by default;
            // the postValue below is queued, so the state change follows the data.
            this.viewModel.attendanceDetails.setValue(attendanceDetail);
            this.viewModel.loadingState.postValue(this.viewModel.getSuccessCode());
        } catch (Exception e) {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));

        }

    }
}
