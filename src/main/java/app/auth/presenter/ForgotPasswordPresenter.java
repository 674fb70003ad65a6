/*
 * Handles replies to a forgot-password request. On success it saves the returned user id in the
 * brarinia_prefs preferences and shows the server message; on error it shows the transport text.
 * The id is saved before the view is consulted, so it is kept even when no view is attached.
 */
package app.auth.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.api.ApiCallback;
import app.network.api.ApiSender;
import app.adapter.ApiListener;
import app.ui.contract.ForgotPasswordContract;
import app.ui.view.ForgotPasswordView;
import app.util.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForgotPasswordPresenter implements ForgotPasswordContract, ApiCallback, ApiSender, ApiListener {
    public final int requestCode;
    public Context context;
    public ForgotPasswordView view;

    public ForgotPasswordPresenter(Context context, ForgotPasswordView forgotPasswordView) {
        super();
        this.requestCode = 1;
        this.context = context;
        this.view = forgotPasswordView;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int requestCode) {
        String message = "";
        // Other request codes return before any parsing.
        if (requestCode != this.requestCode) return;

        try {
            if (ResourceHelper.hasKey("message", jsonObject)) {
                message = jsonObject.getString("message");
            }

            if (ResourceHelper.hasKey("data", jsonObject)) {
                JSONObject data = jsonObject.getJSONObject("data");
                // A data object without user_id makes getString throw JSONException, which skips
                // both the save and the success message.
                String userId = data != null ? data.getString("user_id") : null;
                // commit writes the id synchronously, before the view is updated.
                SharedPreferences.Editor userIdEditor = this.context.getSharedPreferences("brarinia_prefs", 0).edit();
                userIdEditor.putString("user_id", userId);
                userIdEditor.commit();
            }

            // With no view the saved id stays and nothing is shown.
            if (this.view == null) return;
            ForgotPasswordView view = this.view;
            Context context = this.context;
            if (context == null) {
                throw new NullPointerException();
            }
            view.showSuccess(context, message);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(JSONObject jsonObject, int requestCode, int statusCode, String content) {
        // Errors for every request code are shown; the server body is replaced by an empty
        // JSONObject, and a null content throws NullPointerException.
        if (this.view != null) {
            ForgotPasswordView view = this.view;
            Context context = this.context;
            if (context == null) {
                throw new NullPointerException();
            }

            if (content == null) {
                throw new NullPointerException();
            }

            view.showError(context, content, statusCode, new JSONObject());
        }
    }
}
