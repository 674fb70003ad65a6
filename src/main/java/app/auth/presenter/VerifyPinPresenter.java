/*
 * Drives a PIN screen: requestOtp sends a request to the resend-OTP endpoint and verifyPin submits
 * the entered pin to the submit-OTP endpoint. Each builds a params map partly from the private
 * brarinia_prefs preferences and derives an Authorization header from it. Each then sends through
 * an ApiClient with this presenter as callback, tagged with otpRequestCode or verifyRequestCode.
 * The callbacks route on that tag: a successful verify stores any returned user data before
 * showSuccess, and a successful resend only shows the server message. Failures go to showError or
 * showResendError.
 */
package app.auth.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarolia.brarinia.model.UserData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.ui.contract.VerifyPinContract;
import app.ui.view.VerifyPinView;
import app.util.ResourceHelper;

public final class VerifyPinPresenter implements VerifyPinContract, ApiCallback, ApiSender, ApiListener {

    /**
     * The two codes must differ: this presenter is the callback for both request kinds, and the
     * callbacks tell them apart only by this value.
     */
    public final int verifyRequestCode = 1;
    public final int otpRequestCode = 2;
    /**
     * Context from the constructor; the callbacks use it, while the request methods use the
     * context passed to them.
     */
    public Context context;
    public VerifyPinView view;

    public VerifyPinPresenter(@NotNull Context context, @NotNull VerifyPinView verifyPinView) {
        this.context = context;
        this.view = verifyPinView;
    }

    @Override
    public void onSuccess(@NotNull JSONObject jsonObject, int requestCode) {
        if (requestCode == verifyRequestCode || requestCode == otpRequestCode) {
            handleResponse(jsonObject, requestCode);
        }
    }

    /**
     * Reads an optional message (empty when absent) and reports it to the view method matching the
     * request code. A JSONException, for example when data is not an object, stops it before the
     * view is called.
     */
    public final void handleResponse(@NotNull JSONObject jsonObject, int requestCode) {
        try {
            UserData userData;
            String message = "";
            if (ResourceHelper.hasKey("message", jsonObject)) {
                message = jsonObject.getString("message");
            }
            if (requestCode == verifyRequestCode) {
                // The user data is stored only when the response carries it; the view is told either way
                if (ResourceHelper.hasKey("data", jsonObject)) {
                    Gson gson = new Gson();
                    Type type = (new VerifyPinUserDataToken()).getType();
                    // The data object is parsed into UserData and written straight back to JSON,
                    // so the stored text keeps only the fields UserData maps.
                    userData = gson.fromJson(jsonObject.getJSONObject(("data")).toString(), type);
                    String mPrefName = "brarinia_prefs";
                    // Same private preferences file the request methods read fcm_token and user_id
                    // from.
                    SharedPreferences sessionPref = context.getSharedPreferences(mPrefName, Context.MODE_PRIVATE);
                    try {
                        SharedPreferences.Editor editor = sessionPref.edit();
                        editor.putString("userdata", new Gson().toJson(userData));
                        // commit writes synchronously, so the stored user is already saved when
                        // showSuccess runs.
                        editor.commit();
                    } catch (Exception e) {
                        // A failed write is only logged; showSuccess is still called.
                        e.printStackTrace();
                    }
                }
                if (view != null) {
                    view.showSuccess(context, message);
                }
            } else if (requestCode == otpRequestCode) {
                if (view != null) {
                    view.showMessage(context, message);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestOtp(@NotNull Context context, @NotNull String userId) {
        try {
            String methodName;
            String mPrefName = "brarinia_prefs";
            SharedPreferences sessionPref = context.getSharedPreferences(mPrefName, Context.MODE_PRIVATE);
            Map<String, String> params = new HashMap();
            // A missing FCM token is sent as the literal text Not_Found rather than failing.
            params.put("device_key", sessionPref.getString("fcm_token", "Not_Found"));
            params.put("device_type", String.valueOf(2));
            params.put("user_id", userId);
            methodName = ResourceHelper.getBaseUrl(context)+ApiEndpoints.resendOtpPath;
            String authCode = GenerateAuthorizationCode.generate(params);
            Map headerMap = new HashMap();
            headerMap.put("Authorization", authCode);
            ApiClient apiClient = new ApiClient();
            apiClient.callback = this;
            apiClient.sendRequest(context, params, methodName, 1, otpRequestCode, headerMap);
        } catch (Exception e) {
            // Failures are only logged; the view hears nothing.
            e.printStackTrace();
        }
    }

    public void verifyPin(@NotNull Context context, @NotNull String userId, @NotNull String pin) {
        // Exceptions are swallowed silently, so the view gets neither a success nor an error.
        try {
            String methodName;
            String mPrefName = "brarinia_prefs";
            SharedPreferences sessionPref = context.getSharedPreferences(mPrefName, Context.MODE_PRIVATE);
            Map<String, String> params = new HashMap();
            params.put("device_key", sessionPref.getString("fcm_token", "Not_Found"));
            params.put("device_type", String.valueOf(2));
            // The user id sent comes from the stored user_id preference, not from the userId
            // argument; Not_Found is sent when it is absent.
            params.put("user_id", sessionPref.getString("user_id", "Not_Found"));
            params.put("otp", pin);
            methodName = ResourceHelper.getBaseUrl(context)+ApiEndpoints.submitOtpPath;
            String authCode = GenerateAuthorizationCode.generate(params);
            Map headerMap = new HashMap();
            headerMap.put("Authorization", authCode);
            ApiClient apiClient = new ApiClient();
            apiClient.callback = this;
            apiClient.sendRequest(context, params, methodName, 1, verifyRequestCode, headerMap);
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(@NotNull JSONObject jsonObject, int requestCode, int errorCode, @NotNull String errorMsg) {
        // The response jsonObject is not forwarded: each view method receives a fresh empty
        // JSONObject with errorMsg and errorCode, and other codes are ignored.
        if ((requestCode == verifyRequestCode)) {
            if (view != null) {
                view.showError(context,errorMsg, errorCode, new JSONObject());
            }
        } else if (requestCode == otpRequestCode) {
            if (view != null) {
                view.showResendError(context,errorMsg, errorCode, new JSONObject());
            }
        }
    }


}
