/*
 * Loads a user's leave history page by page for the AndroidX Paging library, moving only forward
 * from page 1 in pages of 10. Each load reads the device token and stored user data from
 * LocalStore, derives an Authorization value from those parameters, and enqueues an asynchronous
 * getLeaveHistory request whose response goes to a callback object. loadState carries progress for
 * observers: 100 is posted when the first request starts, and getSuccessCode and getErrorCode
 * supply the finished and failed values. LocalStore and the Context come from the application's
 * Dagger component when the source is built.
 */
package app.attendance.paging;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveMain;
import com.drarolia.brarinia.model.UserData;

import java.util.HashMap;

import app.di.DaggerDataComponent;
import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import brarinia.prefs.LocalStore;
import app.common.GenerateAuthorizationCode;
import app.network.RetrofitServiceProvider;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;

public final class LeaveDataSource extends PageKeyedDataSource<Integer, Leave> implements ApiListener, LoadableRepository {

    /**
     * Page numbers start at 1, and the initial load always requests this page.
     */
    private static final int firstPage = 1;
    /**
     * Number of items asked for per request, sent as limit.
     */
    private static final int pageSize = 10;
    public LocalStore localStore;
    public Context appContext;
    /**
     * Status channel for observers: 100 while the initial request is pending, with 200 and 500
     * available from getSuccessCode and getErrorCode.
     */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public LeaveDataSource() {
        // MyApplication.appComponent must already be set and be a DaggerDataComponent; otherwise
        // the cast throws ClassCastException, or a null component fails on the field access with
        // NullPointerException.
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        localStore = component.localStoreProvider.get();
        appContext = component.contextProvider.get();
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Leave> callback) {
        try {
            // This map only feeds GenerateAuthorizationCode, and its entries repeat the values
            // passed to getLeaveHistory below, so both lists hold the same user, device, page and
            // limit.
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("device_key", localStore.getFcmToken());
            paramsMap.put("device_type", (String.valueOf(2)));
            UserData sessionUser = localStore.getUserData();
            // If no user is stored, String.valueOf turns the null into the text "null", and that
            // text is what gets sent.
            paramsMap.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
            UserData idUser = localStore.getUserData();
            paramsMap.put("user_id", String.valueOf(idUser != null ? idUser.getUser_id() : null));

            paramsMap.put("page", String.valueOf(firstPage));
            paramsMap.put("limit", String.valueOf(pageSize));

            // The generated value becomes the first argument of getLeaveHistory.
            String code = GenerateAuthorizationCode.generate(paramsMap);
            HashMap<String, String> headermap = new HashMap<>();
            headermap.put("Authorization", code);
            // The language segment comes from the app context; for a language of en the path is
            // api/v1/en.
            String path = "api/v1/" + LocaleHelper.getLanguage(appContext);
            RetrofitApiService service = RetrofitServiceProvider.createApiService();
            UserData callUser = localStore.getUserData();
            String userId = String.valueOf(callUser != null ? callUser.getUser_id() : null);
            String fcmToken = localStore.getFcmToken();
            String deviceType = String.valueOf(2);
            UserData callSessionUser = localStore.getUserData();

            Call<LeaveMain> call = service.getLeaveHistory(code, path,
                    userId,
                    fcmToken,
                    deviceType,
                    String.valueOf(callSessionUser != null ? callSessionUser.getSession_key() : null),
                    firstPage,
                    pageSize
            );

            // Marks the load as in progress before the request is enqueued.
            loadState.postValue(100);

            // enqueue returns at once; the response reaches LeaveStatusCallback, which receives
            // this source and the Paging initial callback.
            call.enqueue(new LeaveStatusCallback(this, callback));
        } catch (Exception e) {
        }
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Leave> callback) {
        // Only forward paging is supported.
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> paramsTemp, PageKeyedDataSource.LoadCallback<Integer, Leave> callback) {
        try {
            // The requested key is held in a Ref.IntRef, a mutable int box from the Kotlin
            // runtime, and the same holder is handed to LeaveListCallback; for a key of 3, page 3
            // is requested.
            Ref.IntRef params = new Ref.IntRef();
            params.element = paramsTemp.key;
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("device_key", localStore.getFcmToken());
            paramsMap.put("device_type", (String.valueOf(2)));
            UserData sessionUser = localStore.getUserData();
            paramsMap.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
            UserData idUser = localStore.getUserData();
            paramsMap.put("user_id", String.valueOf(idUser != null ? idUser.getUser_id() : null));
            paramsMap.put("page", String.valueOf(params.element));
            paramsMap.put("limit", String.valueOf(pageSize));

            String code = GenerateAuthorizationCode.generate(paramsMap);
            HashMap<String, String> headermap = new HashMap<>();
            headermap.put("Authorization", code);
            String path = "api/v1/" + LocaleHelper.getLanguage(appContext);
            RetrofitApiService service = RetrofitServiceProvider.createApiService();
            UserData callUser = localStore.getUserData();
            String userId = String.valueOf(callUser != null ? callUser.getUser_id() : null);
            String fcmToken = localStore.getFcmToken();
            String deviceType = String.valueOf(2);
            UserData callSessionUser = localStore.getUserData();

            // Unlike loadInitial, nothing is posted to loadState before this request.
            service.getLeaveHistory(code, path,
                    userId,
                    fcmToken,
                    deviceType,
                    String.valueOf(callSessionUser != null ? callSessionUser.getSession_key() : null),
                    params.element,
                    pageSize
            ).enqueue(new LeaveListCallback(this, callback, params));

        } catch (Exception e) {
        }

    }

    /**
     * Static, so the first page can be read without an instance.
     */
    public static final int getFirstPage() {
        return firstPage;
    }

    public static final int getPageSize() {
        return pageSize;
    }

    /**
     * Status value for a completed load, counterpart of the 100 posted when loading starts.
     */
    public int getSuccessCode() {
        return 200;
    }

    /**
     * Status value for a failed load.
     */
    public int getErrorCode() {
        return 500;
    }
}
