/*
 * Sends a request that links a supervisor to the stored user, either naming a new one or giving an
 * existing id, and relays the reply to AddSupervisorView. Its LocalStore and Context come from the
 * application's Dagger component at construction, not from the caller. addSupervisor builds the
 * params and an Authorization header and hands them to an ApiClient that calls back onSuccess or
 * onError on this object. Request failures use a fixed code of 500, while server errors carry the
 * real status.
 */
package app.auth.presenter;

import android.content.Context;

import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.UserData;

import app.di.DaggerDataComponent;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.ui.contract.AddSupervisorContract;
import app.ui.view.AddSupervisorView;
import app.util.ResourceHelper;
import brarinia.prefs.LocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddSupervisorPresenter implements AddSupervisorContract, ApiCallback, ApiSender, ApiListener {
    /**
     * Tag sent with the request; onSuccess ignores replies with other codes, while onError does
     * not check it.
     */
    public final int requestCode;
    public LocalStore localStore;
    public Context context;
    public AddSupervisorView view;

    public AddSupervisorPresenter(AddSupervisorView addSupervisorView) {
        super();
        this.requestCode = 1;
        // MyApplication.appComponent must be set and be a DaggerDataComponent before this
        // constructor runs, or construction throws.
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        this.localStore = component.localStoreProvider.get();
        // The Context is the one the component provides, so error strings and the base URL are
        // resolved against it.
        this.context = component.contextProvider.get();
        this.view = addSupervisorView;
    }

    public void addSupervisor(int supervisorId, String supervisorName) {
        try {
            Map<String, String> params = new HashMap<>();
            String fcmToken = this.localStore.getFcmToken();
            params.put("device_key", fcmToken);
            params.put("device_type", String.valueOf(2));

            UserData sessionData = this.localStore.getUserData();
            String sessionKey;
            if (sessionData != null) {
                sessionKey = sessionData.getSession_key();
            } else {
                sessionKey = null;
            }
            // With no stored user, String.valueOf writes the text null, so session_key is sent as
            // "null".
            params.put("session_key", String.valueOf(sessionKey));

            UserData userData = this.localStore.getUserData();
            String userId;
            if (userData != null) {
                userId = userData.getUser_id();
            } else {
                userId = null;
            }
            // user_id follows the same rule and becomes "null" when no user is stored.
            params.put("user_id", String.valueOf(userId));

            // -1 means a new supervisor that is sent by name
            if (supervisorId == -1) {
                params.put("supervisor", supervisorName);
            } else {
                // An existing supervisor is sent by id alone; supervisorId 7 gives
                // supervisor_id="7" and no supervisor name.
                params.put("supervisor_id", String.valueOf(supervisorId));
            }

            StringBuilder builder = new StringBuilder();
            String url = builder.append(ResourceHelper.getBaseUrl(this.context)).append(ApiEndpoints.addNewSupervisorPath).toString();
            // Computed from the finished params map, so it comes after every put above.
            String authorization = GenerateAuthorizationCode.generate(params);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", authorization);
            ApiClient apiClient = new ApiClient();
            apiClient.callback = this;
            apiClient.sendRequest(this.context, params, url, 1, this.requestCode, headers);
        } catch (Exception ex) {
            // Any exception while building or sending is shown with code 500 and the
            // connection_error string, and the exception itself is dropped.
            AddSupervisorView view = this.view;
            if (view != null) {
                Context context = this.context;
                String error = ResourceHelper.getString(context, R.string.connection_error);
                view.showError(context, 500, error);
            }
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int requestCode) {
        // Replies for other request codes are ignored; message stays empty when the reply has no
        // message key.
        if (requestCode == this.requestCode) {
            try {
                String message = "";
                if (ResourceHelper.hasKey("message", jsonObject)) {
                    message = jsonObject.getString("message");
                }

                AddSupervisorView view = this.view;
                if (view == null) {
                    return;
                }

                view.showSuccess(this.context, message);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject jsonObject, int requestCode, int statusCode, String content) {
        try {
            Context context = this.context;
            // Every request code is handled here, unlike onSuccess. connection_error is the
            // fallback text: a reply of {"message":"Already added"} with status 409 shows that
            // text with 409.
            String error = ResourceHelper.getString(context, R.string.connection_error);
            if (ResourceHelper.hasKey("message", jsonObject)) {
                error = jsonObject.getString("message");
            }

            AddSupervisorView view = this.view;
            if (view == null) {
                return;
            }

            view.showError(this.context, statusCode, error);
        } catch (Exception ex) {
            // Failures while reporting the error are ignored
        }
    }
}
