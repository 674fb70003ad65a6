/*
 * Loads a subordinate's leave history for Paging. loadInitial asks for page 1, posts 100 to
 * loadState and hands the reply to LeaveInitialCallback. loadAfter asks for the key's page and
 * hands the reply to TeamLeavePageCallback, which passes on page plus one. Both sign a parameter
 * map with GenerateAuthorizationCode and send the same values as arguments of getTeamLeaveHistory,
 * and any exception while building a request turns into 500 on the shared loadState.
 */
package app.attendance.paging;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;
import com.drarolia.brarinia.model.UserData;
import kotlin.jvm.internal.Ref;
import brarinia.prefs.LocalStore;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Pages are keyed by page number, starting at 1. Every request asks the server for 10 items of
 * leave history for subordinateId.
 */
public final class TeamLeaveDataSource extends PageKeyedDataSource<Integer, Leave> implements ApiListener, LoadableRepository {
    /**
     * Read on every request for the FCM token, session key and user id; it is fixed at
     * construction.
     */
    public LocalStore localStoreData;
    /**
     * Not checked for null; it goes into the map as subordinate_id and into the call unchanged.
     */
    public String subordinateId;
    public Context appContext;
    /**
     * Initialised at declaration, so it exists before any load posts to it.
     */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public TeamLeaveDataSource(String subordinateId) {
        this.subordinateId = subordinateId;

        // MyApplication.appComponent must already be a DaggerDataComponent when a source is
        // constructed. Any other type makes this cast throw a ClassCastException.
        localStoreData = ((DaggerDataComponent) MyApplication.appComponent).localStoreProvider.get();
        appContext = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();
    }

    @Override
    public void loadAfter(LoadParams<Integer> paramsTemp, LoadCallback<Integer, Leave> callback) {
        // Everything, including the unboxing of the key, sits in this try, so no exception from
        // building the request reaches Paging.
        try {
            // page number shared with the response callback
            Ref.IntRef params = new Ref.IntRef();
            // The Integer key is unboxed here; a null key throws NullPointerException and the
            // catch posts 500.
            params.element = paramsTemp.key;

            // The Authorization value is computed from this map, and the call below repeats each
            // entry as an argument. Change a value in both places or in neither.
            Map<String, String> apiParam = new HashMap();
            // The token is signed as device_key and sent again as the token argument below.
            apiParam.put("device_key", localStoreData.getFcmToken());
            apiParam.put("device_type", String.valueOf(2));
            UserData userData = localStoreData.getUserData();
            // String.valueOf(null) gives the text "null", so a missing user sends session_key
            // "null" rather than leaving the key out.
            apiParam.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            apiParam.put("subordinate_id", subordinateId);
            apiParam.put("page", String.valueOf(params.element));
            apiParam.put("limit", String.valueOf(10));
            // Unlike session_key, this line needs user data to be present; without it the call
            // throws and the catch posts 500.
            apiParam.put("user_id", localStoreData.getUserData().getUser_id());
            String authorization = GenerateAuthorizationCode.generate(apiParam);
            HashMap<String, String> apiHeader = new HashMap<>();
            apiHeader.put("Authorization", authorization);
            // The path is api/v1/ followed by the language LocaleHelper reports for appContext.
            String apiName = "api/v1/" + LocaleHelper.getLanguage(appContext);
            RetrofitApiService retrofitApiService = RetrofitServiceProvider.createApiService();

            UserData sessionUser = localStoreData.getUserData();
            // Arguments are the authorization code, path, user id, token, device type, session
            // key, subordinate id, page and limit 10, the same values the map signed.
            Call<LeaveMain> teamLeaveHistoryCall = retrofitApiService.getTeamLeaveHistory(
                    authorization,
                    apiName,
                    localStoreData.getUserData().getUser_id(),
                    localStoreData.getFcmToken(),
                    String.valueOf(2),
                    String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null),
                    subordinateId,
                    params.element,
                    10);
            // The callback gets the same IntRef, so it sees the page number this request was made
            // for.
            teamLeaveHistoryCall.enqueue(new TeamLeavePageCallback(this, callback, params));
        } catch (Exception ex) {
            // a failed request leaves the page unloaded and posts 500
            loadState.postValue(500);
        }
    }

    /**
     * The callback is never called, so nothing is ever loaded before the first page.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, Leave> callback) {
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, Leave> callback) {
        try {
            // This matches getFirstPage(). Later pages go through loadAfter() with the key that
            // the initial callback supplies.
            int pageNo = 1;
            // Same keys and values as loadAfter's map, with page fixed at 1.
            Map<String, String> apiParam = new HashMap();
            apiParam.put("device_key", localStoreData.getFcmToken());
            apiParam.put("device_type", String.valueOf(2));
            UserData userData = localStoreData.getUserData();
            apiParam.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            apiParam.put("subordinate_id", subordinateId);
            apiParam.put("page", String.valueOf(pageNo));
            apiParam.put("limit", String.valueOf(10));
            apiParam.put("user_id", localStoreData.getUserData().getUser_id());
            String authorization = GenerateAuthorizationCode.generate(apiParam);
            HashMap<String, String> apiHeader = new HashMap<>();
            apiHeader.put("Authorization", authorization);
            String apiName = "api/v1/" + LocaleHelper.getLanguage(appContext);
            RetrofitApiService retrofitApiService = RetrofitServiceProvider.createApiService();

            UserData sessionUser = localStoreData.getUserData();
            // Same argument list as loadAfter, with pageNo in the page slot.
            Call<LeaveMain> teamLeaveHistoryCall = retrofitApiService.getTeamLeaveHistory(
                    authorization,
                    apiName,
                    localStoreData.getUserData().getUser_id(),
                    localStoreData.getFcmToken(),
                    String.valueOf(2),
                    String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null),
                    subordinateId,
                    pageNo,
                    10);

            // This runs before enqueue, so it always happens before any response can reach
            // LeaveInitialCallback.
            loadState.postValue(100);

            // The callback gets this source so it can act on its state when the response arrives.
            teamLeaveHistoryCall.enqueue(new LeaveInitialCallback(this, callback));
        } catch (Exception ex) {
            // a failed request leaves the list empty and posts 500
            loadState.postValue(500);
        }
    }

    /**
     * Returns the instance the loads and callbacks post into; observers see 100 from loadInitial
     * and 500 from any failure.
     */
    public final MutableLiveData<Integer> getLoadState() {
        return this.loadState;
    }

    public int getPageSize() {
        return 200;
    }

    public int getInitialLoadSize() {
        return 500;
    }

    /**
     * This is the same first page number that loadInitial requests.
     */
    public static final int getFirstPage() {
        return 1;
    }
}
