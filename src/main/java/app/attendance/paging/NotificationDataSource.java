/*
 * Supplies notifications to the Android paging library in pages of 10, keyed by page number and
 * loaded only forward. loadInitial requests page 1 and loadAfter requests the page in params.key.
 * Each builds an Authorization code from the request parameters, calls getNotification on a
 * locale-specific path, and passes the asynchronous result to NotificationInitialCallback or
 * NotificationPageCallback. Those callbacks deliver items and post status codes to statusLiveData.
 * Storage and context come from the application's Dagger component, so MyApplication.appComponent
 * must be set before construction.
 */
package app.attendance.paging;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.NotificationMain;
import com.drarolia.brarinia.model.UserData;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import base.locale.util.LocaleHelper;
import brarinia.prefs.LocalStore;

public final class NotificationDataSource extends PageKeyedDataSource<Integer, Notification> implements ApiListener, LoadableRepository {
    /**
     * Load status for observers. loadInitial posts 100 before its request, and the callbacks post
     * 200 or 500. postValue lets the callbacks update it from any thread.
     */
    public MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public LocalStore localStoreData;
    public Context context;

    @Override
    public void loadBefore(@NotNull PageKeyedDataSource.LoadParams<Integer> params, @NotNull PageKeyedDataSource.LoadCallback<Integer, Notification> callback) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(callback, "callback");

        // pages are only loaded forward
    }

    @Override
    public void loadAfter(@NotNull PageKeyedDataSource.LoadParams<Integer> params, @NotNull PageKeyedDataSource.LoadCallback<Integer, Notification> callback) {
        Intrinsics.checkParameterIsNotNull(params, "paramsTemp");
        Intrinsics.checkParameterIsNotNull(callback, "callback");



        try {
            // loads the page that follows params.key

           Ref.IntRef pageParams = new Ref.IntRef();
           // The page number is boxed in an IntRef so NotificationPageCallback can compute the
           // next key as element + 1. For example, key 2 loads page 2 and the next load gets key
           // 3.
           pageParams.element = ((Number) params.key).intValue();


            // This map feeds only the authorization code. Its values match those passed to
            // getNotification below, including device type 2 and limit 10. String.valueOf turns a
            // missing user into the text "null" rather than failing.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("device_key", localStoreData.getFcmToken());
            hashMap.put("device_type", String.valueOf(2));
            UserData userData = localStoreData.getUserData();
            hashMap.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            userData = localStoreData.getUserData();
            hashMap.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));
            hashMap.put("page", String.valueOf(pageParams.element));
            hashMap.put("limit", String.valueOf(10));

            // The code is derived from the map above, so it depends on the exact keys and values
            // put in it.
            String authorizationCode = GenerateAuthorizationCode.generate(hashMap);
            Intrinsics.checkExpressionValueIsNotNull(authorizationCode, "GenerateAuthorizationCode.generate(params)");
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", authorizationCode);

            RetrofitApiService apiService;
            // The path is api/v1/ followed by the language LocaleHelper reports for the context,
            // so each locale is requested on its own path.
            String pageUrl="api/v1/"+LocaleHelper.getLanguage(context);
            apiService = RetrofitServiceProvider.createApiService();
            userData = localStoreData.getUserData();
            String userId = String.valueOf(userData != null ? userData.getUser_id() : null);
            String fcmToken = localStoreData.getFcmToken();
            userData = localStoreData.getUserData();
            Call<NotificationMain> code = apiService.getNotification(authorizationCode,pageUrl,userId,
                    fcmToken,
                    String.valueOf(2),
                    String.valueOf(userData != null ? userData.getSession_key() : null),pageParams.element, 10);
            // enqueue runs the request asynchronously; results reach the paging library only
            // through NotificationPageCallback, which gets the same IntRef.
            code.enqueue(new NotificationPageCallback(this, callback, pageParams));

        } catch (Exception e) {

        }

    }

    @Override
    public void loadInitial(@NotNull PageKeyedDataSource.LoadInitialParams<Integer> params, @NotNull PageKeyedDataSource.LoadInitialCallback<Integer, Notification> callback) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        try {


            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("device_key", localStoreData.getFcmToken());
            hashMap.put("device_type", String.valueOf(2));
            UserData userData = localStoreData.getUserData();
            hashMap.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            userData = localStoreData.getUserData();
            hashMap.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));
            // getInitialPage returns 1, so the first request asks for page 1, and the initial
            // callback then passes 2 as the next key.
            hashMap.put("page", String.valueOf(NotificationDataSource.getInitialPage()));
            hashMap.put("limit", String.valueOf(10));

            String authorizationCode = GenerateAuthorizationCode.generate(hashMap);
            Intrinsics.checkExpressionValueIsNotNull(authorizationCode, "GenerateAuthorizationCode.generate(params)");
            HashMap<String, String> header = new HashMap<>();
            header.put("Authorization", authorizationCode);


            RetrofitApiService apiService;
            String pageUrl="api/v1/"+LocaleHelper.getLanguage(context);
            apiService = RetrofitServiceProvider.createApiService();
            userData = localStoreData.getUserData();
            String userId = String.valueOf(userData != null ? userData.getUser_id() : null);
            String fcmToken = localStoreData.getFcmToken();
            userData = localStoreData.getUserData();
            Call<NotificationMain> code = apiService.getNotification(authorizationCode,pageUrl,userId,
                    fcmToken,
                    String.valueOf(2),
                    String.valueOf(userData != null ? userData.getSession_key() : null), NotificationDataSource.getInitialPage(), 10);

            // 100 is posted before enqueue, so observers see a loading state until a callback
            // replaces it with 200 or 500.
            statusLiveData.postValue(100);
            code.enqueue(new NotificationInitialCallback(this, callback));

        } catch (Exception e) {
        }

    }

    /**
     * Status codes read by the callbacks; the catch in NotificationInitialCallback posts the
     * literal 500, which is the same value as getErrorStatus.
     */
    public int getSuccessStatus() {
        return 200;
    }

    public int getErrorStatus() {
        return 500;
    }


    /**
     * First page number, used both in the authorization map and in the request of loadInitial.
     */
    public static final int getInitialPage() {
        return 1;
    }


    /**
     * The cast requires the application component to be a DaggerDataComponent. The local store and
     * context are read once here and kept for every load.
     */
    public NotificationDataSource() {
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        this.localStoreData = component.localStoreProvider.get();
        this.context = component.contextProvider.get();
    }


}
