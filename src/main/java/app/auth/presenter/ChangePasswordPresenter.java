/*
 * Turns the replies to a change-password request into calls on ChangePasswordView. onSuccess shows
 * the server message. onError prefers a field error for the new password over the transport text
 * and hands the whole server JSON to the view. Both callbacks use the view and context set by the
 * constructor.
 */
package app.auth.presenter;

import android.content.Context;

import app.network.api.ApiCallback;
import app.network.api.ApiSender;
import app.adapter.ApiListener;
import app.ui.contract.ChangePasswordContract;
import app.ui.view.ChangePasswordView;
import app.util.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangePasswordPresenter implements ChangePasswordContract, ApiCallback, ApiSender, ApiListener {
    public final int requestCode;
    public Context context;
    public ChangePasswordView view;

    public ChangePasswordPresenter(Context context, ChangePasswordView changePasswordView) {
        super();
        this.requestCode = 1;
        this.context = context;
        this.view = changePasswordView;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int requestCode) {
        String message = "";

        try {
            if (ResourceHelper.hasKey("message", jsonObject)) {
                message = jsonObject.getString("message");
            }

            // Success is shown just for this presenter's request code and when a view is attached;
            // message defaults to empty.
            if (requestCode == this.requestCode && this.view != null) {
                ChangePasswordView view = this.view;
                Context context = this.context;
                if (context == null) {
                    throw new NullPointerException();
                }

                view.showSuccess(context, message);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(JSONObject jsonObject, int requestCode, int statusCode, String content) {
        try {
            // Validation errors carry the message for the new password field
            if (requestCode == this.requestCode && statusCode == 400 && ResourceHelper.hasKey("errors", jsonObject)) {
                // Example: status 400 with errors {"new_password":"Too short"} makes content "Too
                // short".
                JSONObject json = jsonObject.getJSONObject("errors");
                // Without a new_password entry the transport message is kept.
                content = json.optString("new_password", content);
            }

            // Unlike the success path, errors reach the view for any request code.
            if (this.view != null) {
                ChangePasswordView view = this.view;
                Context context = this.context;
                if (context == null) {
                    // This throw lands in the catch below, so a missing context prints a stack
                    // trace instead of showing the error.
                    throw new NullPointerException();
                }

                view.showError(context, content, statusCode, jsonObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
