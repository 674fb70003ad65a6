/*
 * Runs an organization search each time the search text of OrganizationSearchActivity changes.
 * Non-empty text shows the cancel control and, when a network is available, sends a signed request
 * whose replies go to the activity's OrganizationPresenter. Empty text resets the result list to
 * empty and shows the error layout. Only onTextChanged acts, so every edit, even of one character,
 * sends a fresh request.
 */
package app.attendance.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.auth.presenter.OrganizationPresenter;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.common.ToastUtils;
import app.list.SchoolAdapter;
import app.network.api.ApiClient;
import app.ui.contract.OrganizationContract;
import app.ui.view.SchoolListView;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.OrganizationSearchActivity;
import com.drarolia.brarinia.model.UserData;
import app.util.ResourceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class OrganizationSearchWatcher implements TextWatcher {
    public final OrganizationSearchActivity activity;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String text = charSequence.toString();
        LinearLayout cancelLayout;
        if (text.length() >= 1) {
            cancelLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layoutSearchCancel);
            cancelLayout.setVisibility(View.VISIBLE);
            if (ResourceHelper.isNetworkAvailable(this.activity)) {
                this.activity.getSwipeRefreshLayout().setRefreshing(true);
                // The presenter must be an OrganizationPresenter, because its requestCode and view
                // are read below. The cast sits outside the try, so any other type would throw.
                OrganizationContract listener = this.activity.getPresenter();
                if (listener != null) {
                    Context context = this.activity;
                    OrganizationPresenter presenter = (OrganizationPresenter) listener;
                    // signed search request built from the stored session data
                    try {
                        // Session values come from the app's private preferences; a missing token
                        // is sent as the default text Not_Found.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);
                        Map<String, String> params = new HashMap<>();
                        params.put("device_key", sharedPreferences.getString("fcm_token", "Not_Found"));
                        params.put("device_type", String.valueOf(2));
                        UserData sessionUser;
                        try {
                            // The stored user JSON is parsed once per field. Bad JSON, or an empty
                            // string that Gson turns into null, ends with a null user.
                            sessionUser = new Gson().fromJson(sharedPreferences.getString("userdata", ""), UserData.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            sessionUser = null;
                        }
                        // With no user, String.valueOf writes the literal text null, so the
                        // request still carries both keys.
                        params.put("session_key", String.valueOf(sessionUser != null ? sessionUser.getSession_key() : null));
                        UserData idUser;
                        try {
                            idUser = new Gson().fromJson(sharedPreferences.getString("userdata", ""), UserData.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            idUser = null;
                        }
                        params.put("user_id", String.valueOf(idUser != null ? idUser.getUser_id() : null));
                        // The search text goes into the map before the code is generated, so
                        // generate sees it together with the other fields.
                        params.put("text", text);
                        String url = ResourceHelper.getBaseUrl(context) + ApiEndpoints.getOrganizationsPath;
                        // The header value is computed from the map as it stands now; any field
                        // added after this call would not be reflected in it.
                        String authorization = GenerateAuthorizationCode.generate(params);
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Authorization", authorization);
                        ApiClient apiClient = new ApiClient();
                        // Replies are delivered to the presenter, which also supplies the request
                        // code passed with the call.
                        apiClient.callback = presenter;
                        apiClient.sendRequest(context, params, url, 2, presenter.requestCode, headers);
                    } catch (Exception e) {
                        // Any exception while building or sending the request is shown through the
                        // presenter's view as a connection error, with code 0 and an empty JSON
                        // object. When there is no view, the exception is only logged.
                        SchoolListView view = presenter.organizationView;
                        if (view != null) {
                            String message = context.getResources().getString(R.string.connection_error);
                            view.showError(context, 0, message, new JSONObject());
                        }
                        e.printStackTrace();
                    }
                }
            } else {
                // With no network, the spinner is stopped and a connection-error toast is shown
                // instead of sending anything.
                this.activity.getSwipeRefreshLayout().setRefreshing(false);

                ToastUtils.showToast(this.activity, ResourceHelper.getString(this.activity, R.string.connection_error));
            }

        } else {
            cancelLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layoutSearchCancel);
            cancelLayout.setVisibility(View.GONE);
            this.activity.getSwipeRefreshLayout().setRefreshing(false);

            // The shared list is emptied first, then handed back to the adapter and redrawn, so
            // the screen shows no results.
            OrganizationSearchActivity.getSchools(this.activity).clear();


            SchoolAdapter schoolAdapter = OrganizationSearchActivity.getSchoolAdapter(this.activity);
            if (schoolAdapter != null) {
                schoolAdapter.setSchools(OrganizationSearchActivity.getSchools(this.activity));
            }

            RecyclerView.Adapter adapter = OrganizationSearchActivity.getSchoolAdapter(this.activity);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            LinearLayout errorLayout = (LinearLayout) this.activity.findCachedView(ViewIds.layoutError);
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public OrganizationSearchWatcher(OrganizationSearchActivity activity) {
        this.activity = activity;
    }
}
