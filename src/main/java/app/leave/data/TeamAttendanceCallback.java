/*
 * Receives the team attendance response for TeamAttendanceRepository, puts the body into its
 * teamAttendance LiveData and sets its loadingState to the success or error code. A missing body,
 * any exception or a network failure ends in the error code, so loadingState does not stay at 100
 * once the call ends.
 */
package app.leave.data;

import com.drarolia.brarinia.model.TeamAttendanceMain;

import app.util.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TeamAttendanceCallback implements Callback<TeamAttendanceMain> {
    public final TeamAttendanceRepository repository;

    @Override
    public void onResponse(Call<TeamAttendanceMain> call, Response<TeamAttendanceMain> response) {
        try {
            // Retrofit also gives a null body for a non-2xx response, and the throw below sends
            // that case down the same error path as any other failure.
            TeamAttendanceMain myCourses = response.body();
            // an empty body is handled as an error
            if (myCourses == null) {
                throw new NullPointerException();
            }
            repository.loadingState.postValue(repository.getSuccessCode());
            // setValue runs synchronously on the main thread, where Retrofit delivers Android
            // callbacks, so data observers run before the posted success code reaches loadingState
            // observers.
            repository.teamAttendance.setValue(myCourses);
        } catch (Exception e) {
            repository.loadingState.postValue(repository.getErrorCode());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));
        }
    }

    @Override
    public void onFailure(Call<TeamAttendanceMain> call, Throwable t) {
        try {
            repository.loadingState.postValue(repository.getErrorCode());

            String.valueOf(t);
        } catch (Exception e) {
        }
    }

    public TeamAttendanceCallback(TeamAttendanceRepository repository) {
        this.repository = repository;
    }
}
