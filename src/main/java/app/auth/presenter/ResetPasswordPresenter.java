/*
 * Handles the forgot-password OTP step, either resending the code or submitting it with a new
 * password, and reports each reply to a ResetPasswordView. Both request methods read the device
 * token and user_id from the "brarinia_prefs" shared preferences. They sign the form fields into
 * an Authorization header and send them through an ApiClient that calls back into this presenter.
 * The request-type code travels with each request and decides whether the reply goes to the main
 * success and error views or to the resend-specific ones.
 */
package app.auth.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarolia.brarinia.R;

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
import app.ui.contract.ResetPasswordContract;
import app.ui.view.ResetPasswordView;
import app.util.ResourceHelper;

public final class ResetPasswordPresenter implements ResetPasswordContract, ApiCallback, ApiSender, ApiListener {

      public Context context;
      public ResetPasswordView view;

      /**
       * Distinct codes let one callback pair serve both requests; onError and onSuccess branch on
       * them.
       */
      public final int REQUEST_VERIFY = 1;
      public final int REQUEST_RESEND = 2;

      /**
       * Callbacks use this stored context, not the one passed to resendOtp or resetPassword.
       */
      public ResetPasswordPresenter(Context context, ResetPasswordView view) {
            this.context = context;
            this.view = view;
      }

      public void resendOtp(Context context) {
            try {

                  SharedPreferences savedPref = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);

                  final Map<String, String> params = new HashMap<>();
                  params.put("device_key", savedPref.getString("fcm_token", "Not_Found"));

                  params.put("device_type", String.valueOf(2));

                  // If no user_id was stored by an earlier step, the placeholder "Not_Found" is
                  // sent and the server's error reply comes back through onError.
                  params.put("user_id", savedPref.getString("user_id", "Not_Found"));

                  String url = ResourceHelper.getBaseUrl(context)+ApiEndpoints.forgotPasswordResendOtpPath;

                  final Map<String, String> headers = new HashMap<>();
                  // The header covers only the device and user fields, because params holds
                  // nothing else at this point.
                  String authorization = GenerateAuthorizationCode.generate(params);
                  headers.put("Authorization", authorization);

                  ApiClient apiClient = new ApiClient();
                  apiClient.callback = this;
                  apiClient.sendRequest(context, params, url, 1, REQUEST_RESEND, headers);

            } catch (Exception e) {
                  if (view != null) {
                        // Local failures use code 0 and go to showError even for a resend, since
                        // showResendError is reached only through onError.
                        view.showError(context, context.getResources().getString(R.string.connection_error), 0, new JSONObject());
                  }
                  e.printStackTrace();
            }
      }

      public void resetPassword(Context context, String pin, String password) {
            try {

                  SharedPreferences savedPref = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);

                  final Map<String, String> params = new HashMap<>();
                  params.put("device_key", savedPref.getString("fcm_token", "Not_Found"));

                  params.put("device_type", String.valueOf(2));

                  params.put("user_id", savedPref.getString("user_id", "Not_Found"));

                  // The OTP and the new password travel in the same request, so the server checks
                  // the code and changes the password in one call.
                  params.put("otp", pin);

                  params.put("password", password);

                  String url = ResourceHelper.getBaseUrl(context)+ApiEndpoints.forgotPasswordSubmitPath;

                  final Map<String, String> headers = new HashMap<>();
                  // Generated after otp and password are added, so the header value depends on
                  // them as well.
                  String authorization = GenerateAuthorizationCode.generate(params);
                  headers.put("Authorization", authorization);

                  ApiClient apiClient = new ApiClient();
                  apiClient.callback = this;
                  // Tagged REQUEST_VERIFY, so the server's reply reaches showSuccess or showError.
                  apiClient.sendRequest(context, params, url, 1, REQUEST_VERIFY, headers);

            } catch (Exception e) {
                  if (view != null) {
                        view.showError(context, context.getResources().getString(R.string.connection_error), 0, new JSONObject());
                  }
                  e.printStackTrace();
            }
      }

      @Override
      public void onError(JSONObject jsonObject, int requestType, int errorCode, String message) {
            // Each request type has its own error method so a failed resend can be shown apart
            // from a failed reset; other codes are dropped.
            if(requestType == REQUEST_VERIFY) {
                  if (view != null) {
                        view.showError(context, message, errorCode, new JSONObject());
                  }
            }
            else if(requestType == REQUEST_RESEND){
                  if(view != null){
                        view.showResendError(context, message, errorCode, new JSONObject());
                  }
            }
      }

      @Override
      public void onSuccess(JSONObject jsonObject, int requestType) {
            try {

                  // The message is read once before branching, so both branches get an empty
                  // string when ResourceHelper.hasKey returns false.
                  String msg = "";

                  if (ResourceHelper.hasKey("message", jsonObject)) {
                        msg = jsonObject.getString("message");
                  }

                  // A successful reset goes to showSuccess, while a successful resend only shows
                  // its message.
                  if(requestType == REQUEST_VERIFY) {
                        if (view != null) {
                              view.showSuccess(context, msg);
                        }
                  }
                  else if(requestType == REQUEST_RESEND){
                        // Returns early when the view is gone; nothing else follows in this
                        // method, so it acts the same as the null check above.
                        if(view == null) return;

                        view.showMessage(context, msg);
                  }

            } catch (JSONException e) {
                  // Only logged; neither success nor error reaches the view when the message
                  // cannot be read.
                  e.printStackTrace();
            }
      }
}
