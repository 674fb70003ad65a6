/*
 * Loads a user's supervisors, makes one the default or removes one, building each request from the
 * device token and the stored session in LocalStore. fetchSupervisors posts through ApiClient with
 * this presenter as the callback. onSuccess parses the list and appends a trailing add-more entry
 * before handing it to the SupervisorListView. changeSupervisor instead goes through a Retrofit
 * service, picks the call by request code and passes the result to a MessageViewCallback. On the
 * list path, a failure still hands an attached view a list holding only the add-more entry.
 */
package app.auth.presenter;

import android.content.Context;

import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.ui.contract.MultipleSupervisorContract;
import app.ui.view.SupervisorListView;
import app.util.ResourceHelper;
import base.locale.util.LocaleHelper;

import com.google.gson.Gson;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.Supervisor;
import com.drarolia.brarinia.model.UserData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import brarinia.prefs.LocalStore;
import retrofit2.Call;

public final class SupervisorPresenter implements MultipleSupervisorContract,  ApiCallback, ApiSender, ApiListener {
    /**
     * listRequestCode tags the ApiClient list request; callers pass makeDefaultRequestCode or
     * removeRequestCode to changeSupervisor to choose the Retrofit call.
     */
    public final int listRequestCode;
    public final int makeDefaultRequestCode;
    public final int removeRequestCode;
    public SupervisorListView supervisorView;
    public LocalStore localStore;
    public Context context;

    public SupervisorPresenter(@NotNull SupervisorListView multipleSupervisorView) {
        this.listRequestCode = 1;
        this.makeDefaultRequestCode = 1232;
        this.removeRequestCode = 1134;
        // The LocalStore and the context both come from the app-wide Dagger component, which must
        // be built before construction.
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        this.localStore = component.localStoreProvider.get();
        this.context = component.contextProvider.get();
        this.supervisorView = multipleSupervisorView;
    }

    public void changeSupervisor(int requestCode, @NotNull Supervisor supervisor) {
        Intrinsics.checkParameterIsNotNull(supervisor, "supervisor");

        try {
            // A fresh LocalStore on the same context is read here instead of the injected field
            // that fetchSupervisors uses.
            LocalStore localStoreData = new LocalStore(context);
            Map params = new HashMap();
            String fcmToken = localStoreData.getFcmToken();
            Intrinsics.checkExpressionValueIsNotNull(fcmToken, "localStoreData.fcmToken");
            params.put("device_key", fcmToken);
            params.put("device_type", String.valueOf(2));
            UserData userData = localStoreData.getUserData();
            // If getUserData() returns null, String.valueOf puts the text "null" into the map
            // rather than leaving the key out.
            params.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            userData = localStoreData.getUserData();
            params.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));
            params.put("usr_sup_id", String.valueOf(supervisor.getUsr_sup_id()));
            params.put("supervisor_id", String.valueOf(supervisor.getSupervisor_id()));
            // The params map is used only to compute this Authorization value; the request itself
            // carries the individual values passed to the Retrofit method.
            String authorization = GenerateAuthorizationCode.generate(params);
            Intrinsics.checkExpressionValueIsNotNull(authorization, "GenerateAuthorizationCode.generate(params)");
            Map headers = new HashMap();
            headers.put("Authorization", authorization);
            // The sub-URL embeds the current language: "api/v1/" followed by whatever
            // LocaleHelper.getLanguage returns.
            String subUrl = "api/v1/" + LocaleHelper.getLanguage(context);
            String deviceKey = localStoreData.getFcmToken();
            Intrinsics.checkExpressionValueIsNotNull(deviceKey, "localStoreData.fcmToken");
            String deviceType = String.valueOf(2);
            // Unlike the map entries above, these reads dereference getUserData() directly, so a
            // missing user record throws here and the catch reports connection_error.
            String userId = localStoreData.getUserData().getUser_id();
            String sessionKey = localStoreData.getUserData().getSession_key();
            String usrSupId = String.valueOf(supervisor.getUsr_sup_id());
            String supervisorId = String.valueOf(supervisor.getSupervisor_id());
            Call<ApiResponse> call ;
            // Both Retrofit methods take the same eight arguments in the same order; only the
            // endpoint method differs.
            if(requestCode== makeDefaultRequestCode)
                 call = RetrofitServiceProvider.createApiService().makeDefaultSupervisor(authorization, subUrl, deviceType, deviceKey, sessionKey, userId, usrSupId, supervisorId);
            else if(requestCode== removeRequestCode) call = RetrofitServiceProvider.createApiService().removeSupervisor(authorization, subUrl, deviceType, deviceKey, sessionKey, userId, usrSupId, supervisorId);
            else
                call = null;
            // enqueue runs the call asynchronously and delivers its outcome to a
            // MessageViewCallback built around this presenter, not to onSuccess below.
            call.enqueue(new MessageViewCallback(this));
        } catch (Exception e) {
            // Any failure before enqueue shows connection_error with code 0 through the
            // three-argument showError.
            SupervisorListView mv = this.supervisorView;
            if (mv != null) {
                Context ctx = this.context;
                if (ctx == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

                String connectionError = ctx.getResources().getString(R.string.connection_error);
                Intrinsics.checkExpressionValueIsNotNull(connectionError, "GetStringFromXml.getStri\u2026.string.connection_error)");
                mv.showError(ctx, 0, connectionError);
            }
        }

    }

    public void fetchSupervisors() {
        try {
            Map params = new HashMap();
            LocalStore localStore = this.localStore;
            // Each read of the injected localStore repeats this null check, which throws
            // UninitializedPropertyAccessException naming localStoreData.
            if (localStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
            }

            String fcmToken = localStore.getFcmToken();
            Intrinsics.checkExpressionValueIsNotNull(fcmToken, "localStoreData.fcmToken");
            params.put("device_key", fcmToken);
            params.put("device_type", String.valueOf(2));
            localStore = this.localStore;
            if (localStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
            }

            UserData userData = localStore.getUserData();
            // As in changeSupervisor, a missing user record sends the text "null" for session_key
            // and user_id.
            params.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));
            localStore = this.localStore;
            if (localStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
            }

            userData = localStore.getUserData();
            params.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));
            // The URL is built from the configured base URL plus the list path.
            String url = ResourceHelper.getBaseUrl(this.context) + ApiEndpoints.getSupervisorsByUserPath;
            String authorization = GenerateAuthorizationCode.generate(params);
            Intrinsics.checkExpressionValueIsNotNull(authorization, "GenerateAuthorizationCode.generate(params)");
            Map headers = new HashMap();
            headers.put("Authorization", authorization);
            ApiClient apiClient = new ApiClient();
            apiClient.callback = this;
            Context ctx = this.context;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            // Method 2 here, against 1 in LoginPresenter; the value is passed to
            // ApiClient.sendRequest as it is.
            int requestMethod = 2;
            apiClient.sendRequest(ctx, params, url, requestMethod, this.listRequestCode, headers);
        } catch (Exception e) {
            // Any failure while building or sending goes through onError, so the view still gets
            // the add-more-only list.
            onError(new JSONObject(), this.listRequestCode, 0, "");
        }
    }

    @Override
    public void onSuccess(@NotNull JSONObject jsonObject, int requestCode) {
        // Only listRequestCode replies are handled here; any other code is ignored.
        if (requestCode == this.listRequestCode) {
            try {
                // Starts empty, so a reply without "data" still yields a list holding just the
                // add-more entry.
                ArrayList supersaisorList =  new ArrayList();
                String message = "";
                if (ResourceHelper.hasKey("message", jsonObject))
                    message = jsonObject.getString("message");

                if (ResourceHelper.hasKey("data", jsonObject)) {
                    Gson gson = new Gson();
                    SupervisorListToken tkn = new SupervisorListToken();
                    Type listType = tkn.getType();
                    Object parsed = gson.fromJson(jsonObject.get("data").toString(), listType);
                    Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(jsonObject\u2026oString(), groupListType)");
                    supersaisorList = (ArrayList)parsed;
                }

                // A blank Supervisor with addMore set is appended last; e.g. three parsed
                // supervisors become four items, the fourth being the add-more entry.
                Supervisor supervisor= new Supervisor();
                supervisor.setAddMore(true);
                supersaisorList.add(supervisor);

                SupervisorListView mv = this.supervisorView;
                if (mv == null) {
                    return;
                }

                // The context field is passed here without the null check used elsewhere.
                mv.showSupervisors(context, supersaisorList);
            } catch (JSONException e) {
                // A JSONException is only logged, and the view gets no callback, not even the
                // add-more entry.
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the context, or throws UninitializedPropertyAccessException when it is null.
     */
    public final Context getContext() {
        Context ctx = context;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return ctx;
    }

    /**
     * Ignores requestCode and errorMessage: each error shows connection_error with the given
     * errorCode and a list holding only the add-more entry. Any exception, including a failed
     * context check, is swallowed, and then the view receives nothing.
     */
    @Override
    public void onError(@NotNull JSONObject jsonObject, int requestCode, int errorCode, @NotNull String errorMessage) {
        try {
            ArrayList  supersaisorList =  new ArrayList();
            Supervisor supervisor= new Supervisor();
            supervisor.setAddMore(true);
            supersaisorList.add(supervisor);
            SupervisorListView mv = this.supervisorView;
            if (mv == null) {
                return;
            }

            Context ctx = this.context;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            ctx = this.context;
            if (ctx == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }

            String connectionError = ResourceHelper.getString(ctx, R.string.connection_error);
            Intrinsics.checkExpressionValueIsNotNull(connectionError, "GetStringFromXml.getStri\u2026.string.connection_error)");
            mv.showSupervisors(ctx, errorCode, connectionError,supersaisorList);
        } catch (Exception ignored) {
        }

    }

}
