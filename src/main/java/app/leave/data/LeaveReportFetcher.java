/*
 * Requests the current user's leave report and hands back a live data holder for it. The
 * constructor pulls a LocalStore and Context from the application's Dagger component. Each
 * fetchLeaveReport call reads the FCM token, session key and user id from the store, derives an
 * authorization code and builds a language-specific path. It then enqueues the call with a
 * LeaveListCallback given this fetcher and returns leaveData at once, before any reply arrives.
 */
package app.leave.data;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.LeaveMain;
import com.drarolia.brarinia.model.LeaveWrapper;
import com.drarolia.brarinia.model.UserData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import app.adapter.ApiListener;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import brarinia.prefs.LocalStore;
import app.network.RetrofitServiceProvider;

public final class LeaveReportFetcher implements ApiListener {

    public LocalStore localStore;
    public Context context;


    /**
     * Created once in the constructor, so every fetchLeaveReport call returns the same holder.
     */
    public MutableLiveData<LeaveWrapper> leaveData;


    public MutableLiveData<LeaveWrapper> fetchLeaveReport() {

        try {

            // These entries feed GenerateAuthorizationCode and carry the same values that
            // getLeaveReport sends below; device_type is the string 2 in both.
            Map<String, String> params = new HashMap<>();
            final String deviceKey = localStore.getFcmToken();

            params.put("device_key", deviceKey);
            params.put("device_type", String.valueOf(2));
            UserData userData = localStore.getUserData();
            // With no stored user, String.valueOf turns the null into the literal text null, so
            // the request still goes out with that value.
            params.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            userData = localStore.getUserData();
            params.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));


            String code = GenerateAuthorizationCode.generate(params);

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", code);


            String url_char_added = "api/v1/";

            // For a language of en this yields api/v1/en.
            final String finalURL = url_char_added
                    + LocaleHelper.getLanguage(context);

            RetrofitApiService retrofitService = RetrofitServiceProvider.createApiService();

            userData = localStore.getUserData();
            String userId = String.valueOf(userData != null ? userData.getUser_id() : null);
            String fcmToken = localStore.getFcmToken();

            String deviceTypeForRequest = String.valueOf(2);

            userData = localStore.getUserData();
            Call<LeaveMain> call = retrofitService.getLeaveReport(
                    code,
                    finalURL,
                    userId,
                    fcmToken,
                    deviceTypeForRequest,
                    String.valueOf(userData != null ? userData.getSession_key() : null)
            );

            call.enqueue(new LeaveListCallback(this));

        } catch (Exception e) {
            // a failed request leaves the returned live data unchanged
        }
        return leaveData;
    }

    public LeaveReportFetcher() {
        leaveData = new MutableLiveData<>();
        // The cast needs appComponent to be already set and to be a DaggerDataComponent, so the
        // fetcher must be built after the application creates it; otherwise the constructor
        // throws.
        DaggerDataComponent applicationComponent = (DaggerDataComponent) MyApplication.appComponent;

        localStore = applicationComponent.localStoreProvider.get();

        context = applicationComponent.contextProvider.get();

    }

}
