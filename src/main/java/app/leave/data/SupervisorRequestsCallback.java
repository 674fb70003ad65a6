/*
 * Feeds a supervisor-requests reply into a shared SupervisorRepository. The body goes to
 * supervisorRequests and then the success code goes to loadingState. A network failure or a
 * missing body posts the error code instead.
 */
package app.leave.data;

import com.drarolia.brarinia.model.SupervisorRequestMain;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class SupervisorRequestsCallback implements Callback<SupervisorRequestMain> {

    public final SupervisorRepository viewModel;

    public SupervisorRequestsCallback(SupervisorRepository repository) {
        this.viewModel = repository;
    }


    @Override
    public void onFailure(Call<SupervisorRequestMain> call, Throwable t) {
        try {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            String errorText = String.valueOf(t);
        } catch (Exception e) {
        }


    }

    @Override
    public void onResponse(Call<SupervisorRequestMain> call, Response<SupervisorRequestMain> response) {
        try {
            // A null body throws here, so an unsuccessful status is treated as an error and logged
            // by the catch.
            SupervisorRequestMain body = Objects.<SupervisorRequestMain>requireNonNull(response.body());
            SupervisorRequestMain supervisorRequests = body;
            // Setting the data before posting success means that when loadingState observers see
            // the success code, supervisorRequests is already filled.
            this.viewModel.supervisorRequests.setValue(supervisorRequests);
            this.viewModel.loadingState.postValue(this.viewModel.getSuccessCode());
        } catch (Exception e) {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));

        }

    }
}
