/*
 * Passes a leave-details reply to a shared SupervisorRepository, posting its success code to
 * loadingState and putting the body in leaveDetails. When the call fails or returns no body, it
 * posts the error code instead.
 */
package app.leave.data;

import com.drarolia.brarinia.model.LeaveDetailsMain;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class LeaveDetailsCallback implements Callback<LeaveDetailsMain> {

    public LeaveDetailsCallback(SupervisorRepository repository) {
        this.viewModel = repository;
    }


    public final SupervisorRepository viewModel;

    @Override
    public void onFailure(Call<LeaveDetailsMain> call, Throwable t) {
        try {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            String errorText = String.valueOf(t);
        } catch (Exception e) {
        }


    }

    @Override
    public void onResponse(Call<LeaveDetailsMain> call, Response<LeaveDetailsMain> response) {
        try {
            // A missing body throws here, so no success code is posted for it; the catch posts the
            // error code and logs the exception.
            LeaveDetailsMain body = Objects.<LeaveDetailsMain>requireNonNull(response.body());
            LeaveDetailsMain leaveDetails = body;
            // Although posted before the data is set, this arrives later, because setValue applies
            // at once while postValue waits for the next main-thread turn.
            this.viewModel.loadingState.postValue(this.viewModel.getSuccessCode());
            this.viewModel.leaveDetails.setValue(leaveDetails);
        } catch (Exception e) {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));

        }

    }
}
