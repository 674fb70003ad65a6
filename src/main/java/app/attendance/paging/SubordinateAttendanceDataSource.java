/*
 * Loads one employee's attendance for Paging: loadInitial asks for page 1 and passes the reply to
 * AttendanceInitialCallback, and loadAfter asks for the key's page and passes the reply to
 * SubordinateAttendancePageCallback. Both build a parameter map, turn it into an authorization
 * code with GenerateAuthorizationCode, and send the same values again as arguments of
 * getAttendanceHistoryTemp. The LocalStore and Context come from the application's
 * DaggerDataComponent at construction. statusLiveData is shared with the callbacks and with
 * observers; it carries 100 before the first request and 500 when building a request fails.
 */
package app.attendance.paging;

import android.content.Context;
import base.locale.util.LocaleHelper;
import app.util.ResourceHelper;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import brarinia.prefs.LocalStore;
import app.util.ErrorLogger;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.AttendanceMainTemp;
import com.drarolia.brarinia.model.UserData;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

/**
 * Pages today's attendance of one employee. Keys are page numbers, starting at 1, and every
 * request asks for 10 rows.
 */
public final class SubordinateAttendanceDataSource extends PageKeyedDataSource<Integer, Attendance> implements ApiListener, LoadableRepository {

    /**
     * Sent as employee_id in both the map and the call; the constructor refuses null, but the
     * public field can still be reassigned later.
     */
    public String userId;
    public Context context;
    /**
     * Supplies the FCM token, session key and user id that every request both signs and sends.
     */
    public LocalStore localStoreData;
    /**
     * The response callbacks post into this same instance through their reference to the source,
     * so observers see statuses from every request.
     */
    public MutableLiveData<Integer> statusLiveData;

    /**
     * Each request below sends a limit of 10, so this 500 does not size any request.
     */
    public int getInitialLoadSize() {
        return 500;
    }

    public int getPageSize() {
        return 200;
    }

    /**
     * Returns the live instance itself, so observers attached here receive all later posts.
     */
    public final MutableLiveData<Integer> getStatusLiveData() {
        return this.statusLiveData;
    }

    /**
     * The user id is required, and a null one throws. The cast below fails with ClassCastException
     * if appComponent is not a DaggerDataComponent.
     */
    public SubordinateAttendanceDataSource(String userId2) {

        // A null user id throws right after super(), before statusLiveData or any other field is
        // set.
        super();

        if (userId2 == null) {
            Intrinsics.checkNotNullParameter(null, "userId");
            throw null;
        }
        // Created before any load runs, so the 100 and 500 posted by the loads always have a
        // target.
        this.statusLiveData = new MutableLiveData<>();
        this.userId = userId2;
        // The component is read only here, so both dependencies stay fixed for the life of this
        // source.
        DaggerDataComponent dataComponent = (DaggerDataComponent) MyApplication.appComponent;

        this.localStoreData = dataComponent.localStoreProvider.get();
        this.context = dataComponent.contextProvider.get();
    }

    /**
     * Loads the first page of today's attendance of the employee.
     *
     * @param params   Parameters for initial load.
     * @param callback Callback that receives initial load data.
     */
    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Integer, Attendance> callback) {
        if (params == null) {
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        try {
            // The authorization code is computed from this map, so each entry must match the
            // argument passed to getAttendanceHistoryTemp. For example, page 1 and limit 10 here
            // match 1 and 10 in the call.
            Map<String, String> requestParams = new HashMap<>();
            // Each level of the nested checks rereads localStoreData; the innermost reference,
            // localStore, is also used after the map to fill the call arguments.
            LocalStore localStore = this.localStoreData;
            if (localStore != null) {
                // The token is put in as device_key and passed again as the token argument, so
                // both must come from the same getFcmToken value.
                String string = localStore.getFcmToken();
                Intrinsics.checkExpressionValueIsNotNull(string, "localStoreData.fcmToken");
                requestParams.put("device_key", string);
                // Device type is the text "2"; the call passes String.valueOf(2) too.
                requestParams.put("device_type", String.valueOf(2));
                localStore = this.localStoreData;
                if (localStore != null) {
                    UserData userData = localStore.getUserData();
                    // If there is no user data, the session key becomes the text "null".
                    requestParams.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
                    localStore = this.localStoreData;
                    if (localStore != null) {
                        // This line does not guard against missing user data. A null value throws,
                        // and the catch below logs it and posts 500.
                        requestParams.put("user_id", localStore.getUserData().getUser_id().toString());
                        String string2 = this.userId;
                        if (string2 != null) {
                            requestParams.put("employee_id", string2);
                            requestParams.put("today", String.valueOf(true));
                            requestParams.put("page", String.valueOf(1));
                            requestParams.put("limit", String.valueOf(10));
                            // The code is computed only after all eight entries are in; an entry
                            // added later would be sent without being covered by it.
                            String authCode = GenerateAuthorizationCode.generate(requestParams);
                            Intrinsics.checkExpressionValueIsNotNull(authCode, "GenerateAuthorizationCode.generate(params)");
                            Map headers = new HashMap();
                            headers.put("Authorization", authCode);
                            Context context = this.context;
                            if (context != null) {
                                // The path is api/v1/ plus the language from LocaleHelper; for
                                // example a language of "en" gives "api/v1/en".
                                String apiPath = "api/v1/" + LocaleHelper.getLanguage(context);
                                RetrofitApiService service = RetrofitServiceProvider.createApiService();
                                // These arguments are read again from localStore rather than taken
                                // from the map, so they must yield the same strings that were
                                // signed.
                                String userIdValue = localStore.getUserData().getUser_id().toString();
                                String token = localStore.getFcmToken();
                                Intrinsics.checkExpressionValueIsNotNull(token, "localStoreData.fcmToken");
                                UserData sessionUser = localStore.getUserData();
                                String sessionKey = String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null);
                                // Argument order: authorization code, path, user id, token, device
                                // type 2, session key, employee id, today true, page 1, limit 10.
                                Call<AttendanceMainTemp> call = service.getAttendanceHistoryTemp(authCode, apiPath, userIdValue, token, String.valueOf(2), sessionKey, string2, true, 1, 10);

                                // Posts 100 to the status before the request is queued. The result
                                // arrives later in AttendanceInitialCallback.
                                statusLiveData.postValue(Integer.valueOf(100));
                                // Paging's callback is passed on here and this method never calls
                                // it itself, so the first page can only be delivered through
                                // AttendanceInitialCallback.
                                call.enqueue(new AttendanceInitialCallback(this, callback));
                                return;
                            }
                            // When context, userId or localStoreData is missing, no request is
                            // sent and the callback is never invoked.
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("userId");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
        } catch (Exception e) {
            // Every exception while building the map or the call lands here; it is logged under
            // "Error New" and becomes status 500, and Paging's callback is not invoked.
            ErrorLogger.logError(e, ErrorLogger.start("Error New"));
            statusLiveData.postValue(500);
            return;
        }
    }

    /**
     * Nothing is loaded before the first page.
     *
     * @param paramsKey Parameters for the load, including the key for the new page.
     * @param callback  Callback that receives loaded data.
     */
    @Override
    public void loadBefore(LoadParams<Integer> paramsKey, LoadCallback<Integer, Attendance> callback) {
        // Only the null checks run here, so the callback is never invoked.
        if (paramsKey == null) {
            Intrinsics.checkNotNullParameter(null, "paramsKey");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
    }

    /**
     * Loads the page whose number is the key of {@code paramsKey}.
     *
     * @param paramsKey Parameters for the load, including the key for the new page.
     * @param callback  Callback that receives loaded data.
     */
    @Override
    public void loadAfter(LoadParams<Integer> paramsKey, final LoadCallback<Integer, Attendance> callback) {

        if (paramsKey == null) {
            Intrinsics.checkNotNullParameter(null, "paramsKey");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        // Unlike loadInitial, no 100 is posted for later pages; observers see only the 200 or 500
        // from the page callback, or 500 from the catch below.
        try {
            // The key is the next key an earlier callback handed to Paging;
            // SubordinateAttendancePageCallback passes its page plus one, so after page 2 this
            // method is called with key 3.
            Object key = paramsKey.key;
            Intrinsics.checkExpressionValueIsNotNull(key, "paramsKey.key");
            // The key is the page number to request, sent as both "page" and the page argument of
            // the call.
            int page = ((Number) key).intValue();
            // Built with the same keys and in the same order as loadInitial's map, except that
            // page comes from the key.
            Map<String, String> params = new HashMap<>();
            LocalStore it = this.localStoreData;
            if (it != null) {
                String string = it.getFcmToken();
                Intrinsics.checkExpressionValueIsNotNull(string, "localStoreData.fcmToken");
                params.put("device_key", string);
                params.put("device_type", String.valueOf(2));
                LocalStore it2 = this.localStoreData;
                if (it2 != null) {
                    UserData userData = it2.getUserData();
                    params.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
                    it2 = this.localStoreData;
                    if (it2 != null) {
                        params.put("user_id", it2.getUserData().getUser_id().toString());
                        String string2 = this.userId;
                        if (string2 != null) {
                            params.put("employee_id", string2);
                            params.put("today", String.valueOf(true));
                            // This must equal the page passed to the call below, or the
                            // authorization code will not match the request.
                            params.put("page", String.valueOf(page));
                            params.put("limit", String.valueOf(10));
                            Context it3 = this.context;
                            if (it3 != null) {
                                new StringBuilder().append(ResourceHelper.getBaseUrl(it3)).append(ApiEndpoints.officeInOutHistoryPath).toString();
                                // string2 is reused: it held the user id until here and now holds
                                // the authorization code, which is why the employee id argument
                                // below is read again from this.userId.
                                string2 = GenerateAuthorizationCode.generate(params);
                                Intrinsics.checkExpressionValueIsNotNull(string2, "GenerateAuthorizationCode.generate(params)");
                                Map headers = new HashMap();
                                headers.put("Authorization", string2);
                                // Same api/v1/ plus language path as loadInitial.
                                String apiPath = "api/v1/" + LocaleHelper.getLanguage(it3);
                                RetrofitApiService build = RetrofitServiceProvider.createApiService();
                                UserData userData2 = it2.getUserData();
                                // A null user id throws in the toString call below. The catch then
                                // logs the error and posts 500.
                                String paging = userData2.getUser_id();
                                // The token is reread from the store and must equal the device_key
                                // already signed.
                                String token_id = it2.getFcmToken();
                                Intrinsics.checkExpressionValueIsNotNull(token_id, "localStoreData.fcmToken");
                                UserData userData3 = it2.getUserData();
                                // Same "null" fallback as the map entry, so the signed value and
                                // the argument stay in step when there is no user data.
                                String sessionKey = String.valueOf(userData3 != null ? userData3.getSession_key() : null);
                                String str = this.userId;
                                if (str != null) {
                                    // Same argument order as loadInitial, with the requested page
                                    // in place of 1; page here and "page" in the map are the same
                                    // int.
                                    Call<AttendanceMainTemp> call = build.getAttendanceHistoryTemp(string2, apiPath, paging.toString(), token_id, String.valueOf(2), sessionKey, str, true, page, 10);

                                    // The page number goes with the callback, so the response
                                    // handler knows which page it is completing.
                                    call.enqueue(new SubordinateAttendancePageCallback(this, page, callback));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("userId");
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                return;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("userId");
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
        } catch (Exception e) {
            // Logged under "Error " rather than loadInitial's "Error New"; status 500 is posted
            // and Paging's callback is not invoked.
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
            statusLiveData.postValue(500);
        }
    }


}
