/*
 * Retrofit callback that writes the result of a leave approval request back into the
 * LeaveRepository that enqueued it. A response carrying a body is stored in approvalResponse and
 * followed by the success code on approvalStatus. A null body, an exception while handling it, or
 * a transport failure yields the failure code instead and leaves approvalResponse as it was.
 */
package app.leave.data;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.util.ErrorLogger;

import com.drarolia.brarinia.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for leave approval.
 */
public final class LeaveApprovalCallback implements Callback<ApiResponse> {
    public final LeaveRepository owner;

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if(call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        if(response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
            try {
                MutableLiveData<ApiResponse> responseData = owner.approvalResponse;
                ApiResponse body = response.body();
                // Retrofit returns a null body for non-2xx responses, so a rejected request
                // reaches the catch through the NullPointerException thrown here.
                if(body != null) {
                    Intrinsics.checkExpressionValueIsNotNull(body, "response.body()!!");
                    // setValue applies immediately on the main thread, where Retrofit on Android
                    // runs callbacks, while postValue queues the status, so the body is in place
                    // before status observers run.
                    responseData.setValue(body);
                    MutableLiveData<Integer> status = owner.approvalStatus;
                    int successCode = owner.getSuccessCode();
                    status.postValue(Integer.valueOf(successCode));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (Exception e) {
                MutableLiveData<Integer> status = owner.approvalStatus;
                int failureCode = owner.getFailureCode();
                status.postValue(Integer.valueOf(failureCode));
                ErrorLogger.logError(e, new StringBuilder().append("Error "));
            }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable throwable) {
        if(call == null) {
            Intrinsics.checkNotNullParameter(null, "call");
            throw null;
        }
        try {
            MutableLiveData<Integer> status = owner.approvalStatus;
            int failureCode = owner.getFailureCode();
            status.postValue(Integer.valueOf(failureCode));
            String.valueOf(throwable);
        } catch (Exception e) {
        }
    }

    public LeaveApprovalCallback(LeaveRepository leaveRepository) {
        this.owner = leaveRepository;
    }

}
