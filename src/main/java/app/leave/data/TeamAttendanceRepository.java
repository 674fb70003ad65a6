/*
 * Fetches the attendance of the logged-in supervisor's team for one date and exposes it through
 * two LiveData fields made in the constructor. getTeamAttendance signs a parameter map, posts 100
 * to loadingState, enqueues the Retrofit call and returns teamAttendance at once.
 * TeamAttendanceCallback later fills teamAttendance and sets loadingState to the 200 or 500 this
 * class returns.
 */
package app.leave.data;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import brarinia.prefs.LocalStore;
import app.network.RetrofitServiceProvider;
import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.TeamAttendanceMain;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public final class TeamAttendanceRepository implements ApiListener, LoadableRepository {
    public MutableLiveData<TeamAttendanceMain> teamAttendance;
    public Context context;
    public MutableLiveData<Integer> loadingState;
    public LocalStore localStore;

    @Override
    public int getSuccessCode() {
        return 200;
    }

    /**
     * TeamAttendanceCallback reads both codes, so changing them changes what loadingState
     * observers receive.
     */
    @Override
    public int getErrorCode() {
        return 500;
    }

    /**
     * date is put unchanged into both the signed map and the call, so it must already be in the
     * format the server expects.
     */
    public final MutableLiveData<TeamAttendanceMain> getTeamAttendance(String date) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("device_key", localStore.getFcmToken());
            params.put("device_type", String.valueOf(2));
            params.put("session_key", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null));
            params.put("user_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
            // The logged-in user id is used as both user_id and supervisor_id, and with no stored
            // user both become the text "null".
            params.put("supervisor_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
            params.put("date", date);
            String Authorization = GenerateAuthorizationCode.generate(params);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", Authorization);


            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("api/v1/");
            String url = stringBuilder.append(LocaleHelper.getLanguage(context)).toString();

            RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
            // Positional arguments are user id, FCM token, device type, session key, supervisor id
            // and date; they mirror the signed map and must change along with it.
            Call<TeamAttendanceMain> call = apiService.getTeamAttendance(Authorization,url, String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null), localStore.getFcmToken()
                    , String.valueOf(2),
                    String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null),String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null),date
                    );
            // 100: request in progress
            loadingState.postValue(100);
            call.enqueue(new TeamAttendanceCallback(this));
        } catch (Exception e) {
        }
        // Returned on every path, even when building the request threw, so callers always get the
        // same shared instance.
        return teamAttendance;
    }
    /**
     * Must run after MyApplication.appComponent is set; the cast throws ClassCastException for any
     * other component type.
     */
    public TeamAttendanceRepository() {
        this.teamAttendance = new MutableLiveData<TeamAttendanceMain>();
        this.loadingState = new MutableLiveData<Integer>();
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        this.localStore = component.localStoreProvider.get();
        this.context = component.contextProvider.get();
    }


}
