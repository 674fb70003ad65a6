/*
 * Loads notices for the current user and organization page by page for the AndroidX Paging
 * library, moving only forward from page 1 in pages of 10. loadInitial and loadAfter each build a
 * parameter map from the device token and stored user data, derive an Authorization value from it,
 * and enqueue an asynchronous getNotice call with the same values plus the page key.
 * NoticeInitialCallback receives the first response and posts 200 or 500 to loadState after the
 * 100 posted here; NoticeRangeCallback handles later pages. LocalStore and the Context come from
 * the application's Dagger component.
 */
package app.attendance.paging;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.Notice;
import com.drarolia.brarinia.model.NoticeMain;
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

public final class NoticeDataSource extends PageKeyedDataSource<Integer, Notice> implements ApiListener, LoadableRepository {
    /**
     * Page numbers start at 1; NoticeInitialCallback reads this through getFirstPage to set the
     * second key.
     */
    private static final int firstPage = 1;
    private static final int pageSize = 10;
    public LocalStore localStore;
    public Context appContext;
    /**
     * Status channel for observers: 100 while the first page loads, then 200 or 500 from
     * NoticeInitialCallback.
     */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();

    public NoticeDataSource() {
        // MyApplication.appComponent must be set and be a DaggerDataComponent before construction,
        // or this line throws.
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        localStore = component.localStoreProvider.get();
        appContext = component.contextProvider.get();
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Notice> callback) {
        try {
            // Entries here mirror the arguments of getNotice below and only feed
            // GenerateAuthorizationCode, so both lists hold the same values.
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("device_key", localStore.getFcmToken());
            paramsMap.put("device_type", (String.valueOf(2)));
            UserData sessionUser = localStore.getUserData();
            // With no stored user, String.valueOf yields the text "null" for this and the other
            // user fields.
            paramsMap.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
            UserData organizationUser = localStore.getUserData();
            // Notice requests carry the organization id in both the map and the call, unlike leave
            // requests.
            paramsMap.put("organizationId", String.valueOf(organizationUser != null ? organizationUser.getOrganizationId() : null));
            UserData idUser = localStore.getUserData();
            paramsMap.put("user_id", String.valueOf(idUser != null ? idUser.getUser_id() : null));

            // The literal 1 equals firstPage, and NoticeInitialCallback computes the next key as
            // getFirstPage() + 1, which is 2; if the two differed, a page would be skipped or
            // repeated.
            paramsMap.put("page", String.valueOf(1));
            paramsMap.put("limit", String.valueOf(pageSize));

            String code = GenerateAuthorizationCode.generate(paramsMap);
            HashMap<String, String> headermap = new HashMap<>();
            headermap.put("Authorization", code);
            // For a language of en the path is api/v1/en.
            String path = "api/v1/" + LocaleHelper.getLanguage(appContext);
            RetrofitApiService service = RetrofitServiceProvider.createApiService();
            UserData callUser = localStore.getUserData();
            String userId = String.valueOf(callUser != null ? callUser.getUser_id() : null);
            UserData callOrganizationUser = localStore.getUserData();
            String organizationId = String.valueOf(callOrganizationUser != null ? callOrganizationUser.getOrganizationId() : null);
            String fcmToken = localStore.getFcmToken();
            String deviceType = String.valueOf(2);
            UserData callSessionUser = localStore.getUserData();

            Call<NoticeMain> call = service.getNotice(code, path,
                    userId,
                    organizationId,
                    fcmToken,
                    deviceType,
                    String.valueOf(callSessionUser != null ? callSessionUser.getSession_key() : null),
                    1,
                    pageSize
            );

            // Posted before enqueue, so observers see loading before NoticeInitialCallback posts
            // 200 or 500.
            loadState.postValue(100);

            // The response arrives asynchronously; NoticeInitialCallback needs this source to post
            // status and the Paging callback to deliver the list.
            call.enqueue(new NoticeInitialCallback(this, callback));
        } catch (Exception e) {
        }
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Notice> callback) {
        // Only forward paging is supported.
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> paramsTemp, PageKeyedDataSource.LoadCallback<Integer, Notice> callback) {
        try {
            Ref.IntRef params = new Ref.IntRef();
            // The key is boxed in a Ref.IntRef so NoticeRangeCallback can read it and derive the
            // next key; for key 2 the request asks for page 2.
            params.element = paramsTemp.key;
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("device_key", localStore.getFcmToken());
            paramsMap.put("device_type", (String.valueOf(2)));
            UserData sessionUser = localStore.getUserData();
            paramsMap.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
            UserData idUser = localStore.getUserData();
            paramsMap.put("user_id", String.valueOf(idUser != null ? idUser.getUser_id() : null));
            UserData organizationUser = localStore.getUserData();
            paramsMap.put("organizationId", String.valueOf(organizationUser != null ? organizationUser.getOrganizationId() : null));
            paramsMap.put("page", String.valueOf(params.element));
            paramsMap.put("limit", String.valueOf(pageSize));

            String code = GenerateAuthorizationCode.generate(paramsMap);
            HashMap<String, String> headermap = new HashMap<>();
            headermap.put("Authorization", code);
            String path = "api/v1/" + LocaleHelper.getLanguage(appContext);
            RetrofitApiService service = RetrofitServiceProvider.createApiService();
            UserData callUser = localStore.getUserData();
            String userId = String.valueOf(callUser != null ? callUser.getUser_id() : null);
            UserData callOrganizationUser = localStore.getUserData();
            String organizationId = String.valueOf(callOrganizationUser != null ? callOrganizationUser.getOrganizationId() : null);
            String fcmToken = localStore.getFcmToken();
            String deviceType = String.valueOf(2);
            UserData callSessionUser = localStore.getUserData();

            // NoticeRangeCallback gets no reference to this source, so later pages never change
            // loadState.
            service.getNotice(code, path,
                    userId,
                    organizationId,
                    fcmToken,
                    deviceType,
                    String.valueOf(callSessionUser != null ? callSessionUser.getSession_key() : null),
                    params.element,
                    pageSize
            ).enqueue(new NoticeRangeCallback(callback, params));

        } catch (Exception e) {
        }

    }

    /**
     * Value NoticeInitialCallback posts after a usable first page.
     */
    public int getSuccessCode() {
        return 200;
    }

    /**
     * Value NoticeInitialCallback posts on an HTTP error, a missing body, an exception or a
     * network failure.
     */
    public int getErrorCode() {
        return 500;
    }

    /**
     * Static, so NoticeInitialCallback can compute the second key without an instance.
     */
    public static final int getFirstPage() {
        return firstPage;
    }
}
