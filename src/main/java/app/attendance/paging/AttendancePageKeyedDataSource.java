/*
 * Serves attendance history to Paging in pages fetched through Retrofit. loadInitial and loadAfter
 * build the same signed request from LocalStore data and differ only in the page number.
 * loadInitial enqueues it with AttendanceRefreshCallback and loadAfter with
 * AttendancePageCallback. Those callbacks write status values into statusLiveData here and pass
 * the entries back through the Paging callbacks. Loading only goes forward, because loadBefore
 * does nothing.
 */
package app.attendance.paging;

import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;
import base.locale.util.LocaleHelper;

import app.adapter.LoadableRepository;
import app.base.StatusCodeProvider;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import brarinia.prefs.LocalStore;
import app.util.ErrorLogger;
import app.util.ResourceHelper;
import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.AttendanceMainTemp;
import com.drarolia.brarinia.model.UserData;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads attendance history ten entries per page, starting at page 1. The first load writes
 * statusLiveData, and a later page writes it only when it fails.
 */
public final class AttendancePageKeyedDataSource extends PageKeyedDataSource<Integer, Attendance> implements LoadableRepository, StatusCodeProvider {

    /**
     * 200 is posted after a non-empty first page arrives.
     */
    public int getSuccessStatus() {
        return 200;
    }

    /**
     * 500 is posted for a failed or unparseable reply, and for an empty first page.
     */
    public int getErrorStatus() {
        return 500;
    }

    /**
     * Both are read on every request to fill the parameters and the localized path.
     */
    public LocalStore localStore;
    public Context context;
    // 100 while the first page loads, then 200 or 500
    public MutableLiveData<Integer> statusLiveData;


    /**
     * Dependencies come from MyApplication.appComponent, so it must be set before a source is built.
     */
    public AttendancePageKeyedDataSource() {
        // The cast assumes the application component is a DaggerDataComponent; any other type
        // throws ClassCastException here.
        DaggerDataComponent appComponent = (DaggerDataComponent) MyApplication.appComponent;
        localStore = appComponent.localStoreProvider.get();
        context = appComponent.contextProvider.get();

        // Created empty here; loadInitial posts the first value.
        statusLiveData = new MutableLiveData<>();

    }

    /**
     * Always asks for page 1 with a limit of 10 and ignores the size hints in params.
     */
    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Attendance> callback) {

        try {
            // These parameters feed only the Authorization code, while the request passes the same
            // values as call arguments, so a change to one set should be made in the other.
            HashMap<String, String> params$ = new HashMap<>();
            params$.put("device_key", localStore.getFcmToken());
            // Device type 2 is sent both here and as deviceType below.
            params$.put("device_type", String.valueOf(2));
            UserData sessionUser = localStore.getUserData();
            // When no user is stored, String.valueOf(null) puts the text "null" in the map instead
            // of leaving the key out.
            params$.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
            UserData user = localStore.getUserData();
            params$.put("user_id", String.valueOf(user != null ? user.getUser_id() : null));
            UserData employee = localStore.getUserData();
            params$.put("employee_id", String.valueOf(employee != null ? employee.getUser_id() : null));
            params$.put("today", String.valueOf(true));
            params$.put("page", String.valueOf(1));
            params$.put("limit", String.valueOf(10));

            String api_phrase = GenerateAuthorizationCode.generate(params$);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", api_phrase);


            // The path segment carries the app language, for example "api/v1/en" when the language
            // is "en".
            String version = "api/v1/" + LocaleHelper.getLanguage(context);


            RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
            UserData requestUser = localStore.getUserData();
            String userId = String.valueOf(requestUser != null ? requestUser.getUser_id() : null);
            String fcmToken = localStore.getFcmToken();
            String deviceType = String.valueOf(2);
            UserData requestSession = localStore.getUserData();
            String sessionKey = String.valueOf(requestSession != null ? requestSession.getSession_key() : null);
            UserData requestEmployee = localStore.getUserData();
            Call<AttendanceMainTemp> call = apiService.getAttendanceHistoryTemp(
                    api_phrase,
                    version,
                    userId,
                    fcmToken,
                    deviceType,
                    sessionKey,
                    String.valueOf(requestEmployee != null ? requestEmployee.getUser_id() : null),
                    true,
                    1, 10
            );

            // 100 marks loading and is set just before the request is sent.
            statusLiveData.postValue(100);
            call.enqueue(new AttendanceRefreshCallback(this, callback));

        } catch (Exception e) {
            // If building or sending the request throws, only the log is written: no 200 or 500 is
            // posted and the callback gets no result.
            ErrorLogger.logError(e, ErrorLogger.start("Error New"));
        }
    }

    /**
     * Left empty because the first page reports null as the previous key, so Paging never asks for
     * an earlier page.
     */
    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> paramsKey, PageKeyedDataSource.LoadCallback<Integer, Attendance> callback) {}


    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> paramsKey, PageKeyedDataSource.LoadCallback<Integer, Attendance> callback) {

        try {
            // The key is the page number handed on by the previous callback: 2 after the first
            // page, then 3, and so on.
            int key = paramsKey.key;
            HashMap<String, String> params = new HashMap<>();
            params.put("device_key", localStore.getFcmToken());
            params.put("device_type", String.valueOf(2));
            UserData sessionUser = localStore.getUserData();
            params.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
            UserData user = localStore.getUserData();
            params.put("user_id", String.valueOf(user != null ? user.getUser_id() : null));
            UserData employee = localStore.getUserData();
            params.put("employee_id", String.valueOf(employee != null ? employee.getUser_id() : null));
            params.put("today", String.valueOf(true));
            // Unlike loadInitial, the signed page is the requested key instead of 1.
            params.put("page", String.valueOf(key));
            params.put("limit", String.valueOf(10));

            // built but not used
            StringBuilder builder = new StringBuilder();
            builder.append(ResourceHelper.getBaseUrl(context)).append(ApiEndpoints.officeInOutHistoryPath).toString();

            // The Authorization code is computed from this params map, so its page value matches
            // the key sent below.
            String api_phrase = GenerateAuthorizationCode.generate(params);
            new HashMap<String, String>().put("Authorization", api_phrase);

            String version = "api/v1/" + LocaleHelper.getLanguage(context);


            RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
            UserData requestUser = localStore.getUserData();
            String userId = String.valueOf(requestUser != null ? requestUser.getUser_id() : null);
            String fcmToken = localStore.getFcmToken();
            String deviceType = String.valueOf(2);
            UserData requestSession = localStore.getUserData();
            String sessionKey = String.valueOf(requestSession != null ? requestSession.getSession_key() : null);
            UserData requestEmployee = localStore.getUserData();
            // The arguments are the same as in loadInitial except the page, which is key; the
            // limit stays 10.
            Call<AttendanceMainTemp> call = apiService.getAttendanceHistoryTemp(
                    api_phrase,
                    version,
                    userId,
                    fcmToken,
                    deviceType,
                    sessionKey,
                    String.valueOf(requestEmployee != null ? requestEmployee.getUser_id() : null),
                    true,
                    key, 10
            );
            // A later page writes statusLiveData only when it fails.
            call.enqueue(new AttendancePageCallback(this, key, callback));

        } catch (Exception e) {}
    }
}
