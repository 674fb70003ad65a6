/*
 * Sends a supervisor search request and turns the reply into a list for the AddSupervisorListView.
 * searchSupervisor gathers device, session, user and organization values from the injected
 * LocalStore and signs them into an Authorization header. It then hands them to an ApiClient with
 * this presenter as callback. onSuccess and onError both report to the view, and when nothing
 * usable comes back they add one placeholder entry built from the last search text, so each list
 * they pass holds at least one entry.
 */
package app.auth.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.AddSupervisor;
import com.drarolia.brarinia.model.UserData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.ui.contract.SearchSupervisorContract;
import app.ui.view.AddSupervisorListView;
import brarinia.prefs.LocalStore;
import app.util.ResourceHelper;

public final class SearchSupervisorPresenter implements SearchSupervisorContract, ApiCallback, ApiSender, ApiListener {

    /**
     * Tags the search request so onSuccess can recognise its reply; onError does not check it.
     */
    public final int searchRequestCode = 1;
    public LocalStore localStore;
    public AddSupervisorListView view;
    public Context context;
    /**
     * Last text passed to searchSupervisor; both callbacks copy it into the placeholder entry's
     * user name.
     */
    public String searchText = "";

    public SearchSupervisorPresenter(@NotNull AddSupervisorListView searchSupervisorView) {
        // Both dependencies come from the application's Dagger component, so
        // MyApplication.appComponent must be set up before a presenter is built.
        this.localStore = ((DaggerDataComponent)
                MyApplication.appComponent).localStoreProvider.get();
        this.context = ((DaggerDataComponent)
                MyApplication.appComponent).contextProvider.get();
        this.view = searchSupervisorView;
    }

    public void searchSupervisor(@NotNull String text) {
        try {
            final Map<String, String> params = new HashMap();
            params.put("device_key", localStore.getFcmToken());
            params.put("device_type", String.valueOf(2));
            UserData userData = (localStore != null) ? localStore.getUserData() : null;
            params.put("session_key", String.valueOf((userData != null)
                    ? userData.getSession_key()
                    : null));
            userData = (localStore != null) ? localStore.getUserData() : null;
            params.put("user_id", String.valueOf((userData != null)
                    ? userData.getUser_id()
                    : null));
            userData = (localStore != null) ? localStore.getUserData() : null;
            params.put("organization_id", String.valueOf((userData != null)
                    ? userData.getOrganizationId()
                    : null));
            params.put("text", text);
            String methodName = ResourceHelper.getBaseUrl(context)+ApiEndpoints.getSupervisorListPath;
            // Saved before the request goes out because both callbacks read it; if anything above
            // throws, the placeholder from onError carries the previous search text instead.
            searchText = text;
            // The header value is derived from the finished params map, which is why it comes
            // after every put.
            String authCode = GenerateAuthorizationCode.generate(params);
            Map headerMap = new HashMap();
            headerMap.put("Authorization", authCode);
            ApiClient apiClient = new ApiClient();
            apiClient.callback = this;
            apiClient.sendRequest(context, params, methodName, 2, searchRequestCode, headerMap);

        } catch (Exception e) {
            // Any failure while building or sending is reported as an error with code 0 and an
            // empty message, so the view still gets the placeholder list.
            onError(new JSONObject(), searchRequestCode, 0, "");
        }
    }

    @Override
    public void onSuccess(@NotNull JSONObject jsonObject, int requestCode) {
        if ((requestCode == searchRequestCode)) {
            try {
                String message = "";
                ArrayList<AddSupervisor> groupList = new ArrayList<>();
                if (ResourceHelper.hasKey("message", jsonObject)) {
                    message = jsonObject.getString("message");
                }
                // Without a data key the list stays empty and falls through to the placeholder
                // below.
                if (ResourceHelper.hasKey("data", jsonObject)) {
                    Gson gson = new Gson();
                    Type groupListType = (new AddSupervisorListType()).getType();
                    groupList = gson.fromJson(jsonObject.get("data").toString(), groupListType);
                }
                // Nothing found: offer the typed text as an undefined supervisor
                if (groupList.size() < 1) {
                    // For example, searching "jdoe" with an empty data array yields one entry:
                    // full name Undefined, user name jdoe, user id -1.
                    AddSupervisor user = new AddSupervisor();
                    user.setFullName("Undefined");
                    user.setUserName(searchText);
                    user.setUserId(-1);
                    groupList.add(user);
                }

                if ((view != null)) {
                    view.showSupervisors(context,groupList);
                }

            } catch (JSONException e) {
                // A malformed message value ends here, and the view is not updated.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(@NotNull JSONObject jsonObject, int requestCode, int errorCode, @NotNull String errorMsg) {
        try {
            // Every error, whatever its request code or message, gives the view the same single
            // placeholder entry and the connection_error string; errorMsg is not passed on.
            ArrayList<AddSupervisor> groupList = new ArrayList<>();
            AddSupervisor user = new AddSupervisor();
            user.setFullName("Undefined");
            user.setUserName(searchText);
            user.setUserId(-1);
            groupList.add(user);
            // A null view makes this a no-op, and exceptions from building the entry or from the
            // view are swallowed by the empty catch.
            if (view != null) {
                view.showError(context,errorCode, ResourceHelper.getString(context,R.string.connection_error),groupList);
            }

        } catch (Exception e) {

        }
    }

}
