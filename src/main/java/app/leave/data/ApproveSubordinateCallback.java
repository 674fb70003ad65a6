/*
 * Handles the reply to an approval request for a shared SupervisorRepository. A reply with a body
 * posts the repository's success code to loadingState and stores the body in approvalResponse. A
 * reply without a body, or a transport failure, posts the error code instead.
 */
package app.leave.data;

import com.drarolia.brarinia.model.ApiResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class ApproveSubordinateCallback implements Callback<ApiResponse> {

    public ApproveSubordinateCallback(SupervisorRepository repository) {
        this.viewModel = repository;
    }


    public final SupervisorRepository viewModel;

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        try {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            String errorText = String.valueOf(t);
        } catch (Exception e) {
        }


    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        try {
            // A null body, which Retrofit gives for unsuccessful HTTP statuses, throws here and
            // falls to the catch, so that reply is reported with the error code and logged.
            ApiResponse body = Objects.<ApiResponse>requireNonNull(response.body());
            ApiResponse apiResponse = body;
            this.viewModel.loadingState.postValue(this.viewModel.getSuccessCode());
            // setValue takes effect at once, while postValue waits for the main thread, so
            // approvalResponse observers can fire before the posted success code arrives despite
            // this line order.
            this.viewModel.approvalResponse.setValue(apiResponse);
        } catch (Exception e) {
            this.viewModel.loadingState.postValue(this.viewModel.getErrorCode());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));

        }

    }
}
