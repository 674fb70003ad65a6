/*
 * Sends a new user's sign-up details to the server's OTP endpoint and reports the outcome to a
 * RegistrationView. register reads the device token from the "brarinia_prefs" shared preferences,
 * signs the form fields into an Authorization header and sends them through an ApiClient that
 * calls back into this presenter. On success the server-issued user_id is stored in the same
 * preferences for the later OTP steps. Failures, whether local or from the server, end in
 * view.showError.
 */
package app.auth.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Registration;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.ui.view.RegistrationView;
import app.util.ResourceHelper;

public final class RegistrationPresenter implements ApiCallback, ApiSender, ApiListener {

      public Context context;
      public RegistrationView view;

      /**
       * Echoed back by ApiClient; onSuccess ignores replies carrying any other code.
       */
      public final int REQUEST_REGISTER = 1;

      /**
       * The context kept here is the one used in the callbacks, while register uses the context
       * passed to it.
       */
      public RegistrationPresenter(Context context, RegistrationView view) {
            this.context = context;
            this.view = view;
      }

      public void register(Context context, Registration registration) {
            try {

                  SharedPreferences savedPref = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);

                  final Map<String, String> params = new HashMap<>();
                  // When no token has been saved yet, the placeholder "Not_Found" is sent instead
                  // of an empty value.
                  params.put("device_key", savedPref.getString("fcm_token", "Not_Found"));

                  params.put("device_type", String.valueOf(2));

                  params.put("username", registration.getMobileOrEml());
                  params.put("fullName", registration.getFullName());
                  params.put("password", registration.getPassword());

                  // Registration posts to the send-OTP path, so success means a code was issued
                  // rather than that the account is finished.
                  String url = ResourceHelper.getBaseUrl(context)+ApiEndpoints.sendOtpPath;

                  final Map<String, String> headers = new HashMap<>();
                  // Built after all params are in the map, so each field counts toward the header
                  // value.
                  String authorization = GenerateAuthorizationCode.generate(params);
                  headers.put("Authorization", authorization);

                  ApiClient apiClient = new ApiClient();
                  apiClient.callback = this;
                  apiClient.sendRequest(context, params, url, 1, REQUEST_REGISTER, headers);

            } catch (Exception e) {
                  if (view != null) {
                        // A local failure is shown with code 0 and an empty JSON object, so the
                        // view can tell it apart from a server error code.
                        view.showError(context, context.getResources().getString(R.string.connection_error), 0, new JSONObject());
                  }
                  e.printStackTrace();
            }
      }

      @Override
      public void onError(JSONObject jsonObject, int requestType, int errorCode, String message) {
            // Unlike AttendancePresenter, the server-supplied message is passed on unchanged.
            if (view != null) {
                  view.showError(context, message, errorCode, new JSONObject());
            }
      }

      @Override
      public void onSuccess(JSONObject jsonObject, int requestType) {
            if (requestType == REQUEST_REGISTER) {
                  try {

                        String msg = "";
                        String userId = "";
                        JSONObject dataObject;

                        if (ResourceHelper.hasKey("message", jsonObject)) {
                              msg = jsonObject.getString("message");
                        }

                        // Without a "data" object nothing is saved, yet showSuccess is still
                        // called.
                        if (ResourceHelper.hasKey("data", jsonObject)) {
                              dataObject = jsonObject.getJSONObject("data");
                              // getString throws if "user_id" is absent. The catch below then
                              // skips the save and shows the connection error.
                              userId = dataObject != null ? dataObject.getString("user_id") : null;
                              // ResetPasswordPresenter reads "user_id" from this same
                              // "brarinia_prefs" file, so the key and file name must match there.
                              SharedPreferences savedPref = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);
                              SharedPreferences.Editor editor = savedPref.edit();
                              editor.putString("user_id", userId);
                              // commit writes synchronously, so the user_id is on disk before the
                              // view is told of success.
                              editor.commit();
                        }

                        if (view == null) return;

                        view.showSuccess(context, msg);

                  } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed success body is turned into an error with code 500, so the
                        // view still gets exactly one outcome.
                        onError(jsonObject, requestType, 500, ResourceHelper.getString(context, R.string.connection_error));
                  }
            }
      }
}
