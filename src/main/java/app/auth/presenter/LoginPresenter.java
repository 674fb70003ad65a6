/*
 * Sends a login request and turns the reply into a stored session and a LoginView callback.
 * login() reads the device token from the "brarinia_prefs" preferences and builds the request
 * parameters plus an Authorization header derived from them. It hands both to an ApiClient and
 * registers this presenter as that client's callback. onSuccess writes the parsed user data and a
 * logged-in flag into the same preferences. Parse failures and send failures both end in a
 * showError call on the view.
 */
package app.auth.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.adapter.ApiListener;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.ui.contract.LoginContract;
import app.ui.view.LoginView;
import app.util.ResourceHelper;

import com.google.gson.Gson;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.UserData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for login. It sends the credentials, stores the returned user data and reports to
 * LoginView.
 */
public final class LoginPresenter implements LoginContract, ApiCallback, ApiSender, ApiListener {
    /**
     * The single request code, 1; onSuccess ignores replies that carry any other code.
     */
    public final int requestCode;
    public Context context;
    public LoginView loginView;

    public LoginPresenter(@NotNull Context context, @NotNull LoginView loginView) {
        this.requestCode = 1;
        this.context = context;
        this.loginView = loginView;
    }

    public void login(@NotNull Context context, @NotNull String userName, @NotNull String password) {
        Map params = new HashMap();

        try {
            SharedPreferences localStoreData = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);
            // When no FCM token has been stored yet, the literal "Not_Found" is sent as
            // device_key.
            params.put("device_key", localStoreData.getString("fcm_token", "Not_Found"));
            // device_type is the string "2" here, the same value SupervisorPresenter sends.
            params.put("device_type", String.valueOf(2));
            params.put("username", userName);
            params.put("password", password);
            String url = ResourceHelper.getBaseUrl(context) + ApiEndpoints.loginPath;
            // generate receives the finished map, after all four parameters have been put into it.
            String authorization = GenerateAuthorizationCode.generate(params);
            Intrinsics.checkExpressionValueIsNotNull(authorization, "GenerateAuthorizationCode.generate(params)");
            Map headers = new HashMap();
            headers.put("Authorization", authorization);
            ApiClient apiClient = new ApiClient();
            // The presenter is registered as the client's callback before sendRequest, so the
            // reply can reach onSuccess or onError.
            apiClient.callback = this;
            int requestMethod = 1;
            apiClient.sendRequest(context, params, url, requestMethod, this.requestCode, headers);
        } catch (Exception e) {
            // Any failure while building or sending the request is shown as connection_error with
            // error code 0; nothing is retried.
            LoginView view = this.loginView;
            if (view != null) {
                view.showError(context, context.getResources().getString(R.string.connection_error), 0, new JSONObject());
            }
            e.printStackTrace();

        }

    }

    @Override
    public void onSuccess(@NotNull JSONObject jsonObject, int requestCode) {
        if (requestCode == this.requestCode) {
            try {
                String message = "";
                if (ResourceHelper.hasKey("message", jsonObject)) {
                    message = jsonObject.getString("message");
                    Intrinsics.checkExpressionValueIsNotNull(message, "jsonObject?.getString(\"message\")");
                }

                // Only a reply with "data" stores a session. A reply without it still reaches
                // showSuccess.
                if (ResourceHelper.hasKey("data", jsonObject)) {
                    Gson gson = new Gson();
                    UserDataToken tkn = new UserDataToken();
                    Type type = tkn.getType();
                    // getJSONObject throws JSONException when "data" is not an object, and the
                    // outer catch turns that into error 500.
                    Object parsed = gson.fromJson(jsonObject.getJSONObject("data").toString(), type);
                    Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(jsonObject\u2026oString(), groupListType)");
                    UserData userData = (UserData)parsed;
                    // This is the same "brarinia_prefs" file that login() reads fcm_token from.
                    SharedPreferences shardStorage = this.context.getSharedPreferences("brarinia_prefs", 0);

                    // A failure while saving userdata is only logged, and is_logged is still set
                    // true by the separate commit below.
                    try {
                        SharedPreferences.Editor editor = shardStorage.edit();
                        // The UserData object is stored re-serialized as Gson JSON under the
                        // "userdata" key.
                        editor.putString("userdata", new Gson().toJson(userData));
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SharedPreferences.Editor editor = shardStorage.edit();
                    editor.putBoolean("is_logged", true);
                    // commit() writes synchronously, so both values are saved before the view
                    // hears of success.
                    editor.commit();
                }

                LoginView view = this.loginView;
                if (view != null) {
                    Context ctx = this.context;
                    if (ctx == null) {
                        // throwNpe throws a NullPointerException when no context is held.
                        Intrinsics.throwNpe();
                    }

                    view.showSuccess(ctx, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply is reported as error 500 with the connection_error text.
                onError(jsonObject, requestCode, 500, ResourceHelper.getString(context, R.string.connection_error));
            }

        }
    }

    /**
     * Forwards errorMessage and errorCode unchanged; LoginView.showError takes the message before
     * the code, the reverse of the other views' showError.
     */
    @Override
    public void onError(@NotNull JSONObject jsonObject, int requestCode, int errorCode, @NotNull String errorMessage) {
        LoginView view = this.loginView;
        if (view != null) {
            Context ctx = this.context;
            if (ctx == null) {
                Intrinsics.throwNpe();
            }

            // A null errorMessage throws a NullPointerException instead of reaching the view.
            if (errorMessage == null) {
                Intrinsics.throwNpe();
            }

            view.showError(ctx, errorMessage, errorCode, new JSONObject());
        }

    }
}
