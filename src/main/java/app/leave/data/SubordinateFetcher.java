/*
 * Fetches the logged-in user's subordinates and exposes the result through two live data holders:
 * subordinateData for the wrapper and statusData for a numeric progress code. fetchSubordinate
 * gathers device and session values from LocalStore, derives an authorization code and posts
 * status 100. It then enqueues the call with a SubordinateCallback, which later posts 200 or 500
 * and fills subordinateData. Callers get subordinateData back immediately and should observe it
 * together with statusData.
 */
package app.leave.data;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.SubordinateWrapper;
import com.drarolia.brarinia.model.UserData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import brarinia.prefs.LocalStore;
import app.network.RetrofitServiceProvider;

public final class SubordinateFetcher implements ApiListener, LoadableRepository {

    public LocalStore localStore;
    public Context context;
    /**
     * Initialised at declaration and reused, so repeated fetches update the same holders that
     * observers already watch.
     */
    public MutableLiveData<SubordinateWrapper> subordinateData = new MutableLiveData<>();
    public MutableLiveData<Integer> statusData = new MutableLiveData<>();


    /**
     * A fixed code used for every failure, including a reply without a body; it is not read from
     * the HTTP response.
     */
    public int getFailureStatus() {
        return 500;
    }

    /**
     * Also fixed, posted by the callback once a body has arrived.
     */
    public int getSuccessStatus() {
        return 200;
    }


    public MutableLiveData<SubordinateWrapper> fetchSubordinate() {

        try {

            Map<String, String> params = new HashMap<>();
            final String deviceKey = localStore.getFcmToken();

            params.put("device_key", deviceKey);
            params.put("device_type", String.valueOf(2));
            UserData userData = localStore.getUserData();
            params.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            userData = localStore.getUserData();
            // supervisor_id and user_id both come from getUser_id, so they carry the same value.
            params.put("supervisor_id", String.valueOf(userData != null ? userData.getUser_id() : null));
            userData = localStore.getUserData();
            params.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));

            // The code is built from params and passed as getSubordinate's first argument.
            String code = GenerateAuthorizationCode.generate(params);

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", code);


            String url_char_added = "api/v1/";

            final String finalURL = url_char_added
                    + LocaleHelper.getLanguage(context);

            RetrofitApiService retrofitService = RetrofitServiceProvider.createApiService();

            userData = localStore.getUserData();
            String userId = String.valueOf(userData != null ? userData.getUser_id() : null);
            String fcmToken = localStore.getFcmToken();

            String deviceTypeForRequest = String.valueOf(2);

            userData = localStore.getUserData();
            // As in params, a missing user gives the literal text null rather than an absent
            // value.
            String sessionKey = String.valueOf(userData != null ? userData.getSession_key() : null);
            userData = localStore.getUserData();
            // The last argument repeats the user id, matching supervisor_id in params.
            Call<SubordinateWrapper> call = retrofitService.getSubordinate(
                    code,
                    finalURL,
                    userId,
                    fcmToken,
                    deviceTypeForRequest,
                    sessionKey,
                    String.valueOf(userData != null ? userData.getUser_id() : null)
            );

            // status 100: request started
            statusData.postValue(100);

            // The request runs off the calling thread, so the 100 posted just before is followed
            // later by 200 or 500 from the callback.
            call.enqueue(new SubordinateCallback(this));

        } catch (Exception e) {
            // a failed request leaves the returned live data unchanged
        }
        return subordinateData;
    }

    public SubordinateFetcher() {
        // Requires MyApplication.appComponent to be set and to be a DaggerDataComponent; otherwise
        // the cast or the provider lookups throw.
        DaggerDataComponent applicationComponent = (DaggerDataComponent) MyApplication.appComponent;

        localStore = applicationComponent.localStoreProvider.get();

        context = applicationComponent.contextProvider.get();

    }

}
