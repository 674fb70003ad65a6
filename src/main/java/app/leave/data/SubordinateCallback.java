/*
 * Completes a subordinate request started by SubordinateFetcher. A non-null body posts the
 * fetcher's success status to statusData and then sets subordinateData. Failures and empty bodies
 * post the failure status instead.
 */
package app.leave.data;

import com.drarolia.brarinia.model.SubordinateWrapper;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ErrorLogger;

public final class SubordinateCallback implements Callback<SubordinateWrapper> {

    public final SubordinateFetcher fetcher;

    public SubordinateCallback(SubordinateFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Call<SubordinateWrapper> call, Throwable t) {
        try {
            // Posts 500 from getFailureStatus, which follows the 100 that was posted when the
            // request began.
            this.fetcher.statusData.postValue(this.fetcher.getFailureStatus());


            String errorText = String.valueOf(t);
        } catch (Exception e) {
        }


    }

    @Override
    public void onResponse(Call<SubordinateWrapper> call, Response<SubordinateWrapper> response) {
        try {
            // requireNonNull turns a reply without a body into an exception, sending it to the
            // catch with status 500 and a log entry.
            SubordinateWrapper wrapper = Objects.<SubordinateWrapper>requireNonNull(response.body());
            this.fetcher.statusData.postValue(this.fetcher.getSuccessStatus());
            this.fetcher.subordinateData.setValue(wrapper);
        } catch (Exception e) {
            this.fetcher.statusData.postValue(this.fetcher.getFailureStatus());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));

        }

    }
}
