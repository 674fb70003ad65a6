/*
 * Sends a request that adds a new school or assigns an existing one to the user stored in
 * preferences, then copies the outcome into that cached user. addSchool reads the device token and
 * stored user JSON from the brarinia_prefs preferences. It builds the params and an Authorization
 * header and hands them to an ApiClient that reports back to this object. selectedSchool carries
 * the chosen school from addSchool to onSuccess, so the callback relies on addSchool having run
 * first. Results and errors reach the screen through AddSchoolView.
 */
package app.auth.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.School;
import com.drarolia.brarinia.model.UserData;

import app.util.ResourceHelper;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.ui.contract.AddSchoolContract;
import app.ui.view.AddSchoolView;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddSchoolPresenter implements AddSchoolContract, ApiCallback, ApiSender, ApiListener {
    /**
     * Tag sent with the request and compared in onSuccess, so replies with other codes are ignored
     * there; onError does not check it.
     */
    public final int requestCode;
    /**
     * Set by addSchool and read by onSuccess for the organization name to cache; each addSchool
     * call overwrites it, so a reply is paired with the most recently chosen school.
     */
    public School selectedSchool;
    public Context context;
    public AddSchoolView view;

    public AddSchoolPresenter(Context context, AddSchoolView addSchoolView) {
        super();
        this.requestCode = 1;
        this.context = context;
        this.view = addSchoolView;
    }

    public void addSchool(Context context, School school) {
        try {
            this.selectedSchool = school;
            SharedPreferences localStoreData = context.getSharedPreferences("brarinia_prefs", 0);
            Map<String, String> params = new HashMap<>();
            // Without a stored token the literal Not_Found is sent as device_key.
            String fcmToken = localStoreData.getString("fcm_token", "Not_Found");
            params.put("device_key", fcmToken);
            params.put("device_type", String.valueOf(2));
            UserData sessionData;
            try {
                sessionData = new Gson().fromJson(localStoreData.getString("userdata", ""), UserData.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                sessionData = null;
            }
            // With no parsable user JSON the ternary yields null, and String.valueOf turns it into
            // the text null, so session_key is sent as "null" rather than left out.
            params.put("session_key", String.valueOf(sessionData != null ? sessionData.getSession_key() : null));
            UserData userData;
            try {
                userData = new Gson().fromJson(localStoreData.getString("userdata", ""), UserData.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                userData = null;
            }
            params.put("user_id", userData.getUser_id());
            String key;
            String value;
            // A school without an organization id is sent with its full details
            if (school.getOrganizationid() == -1) {
                params.put("organizationName", school.getSchoolName());
                params.put("latitude", String.valueOf(school.getLatitude()));
                params.put("longitude", String.valueOf(school.getLongitude()));
                key = "address";
                value = school.getAddress();
            } else {
                // An existing school needs just its id; for organizationid 42 the map gets
                // organizationId="42" and no name, coordinates or address.
                key = "organizationId";
                value = String.valueOf(school.getOrganizationid());
            }
            // One put covers both branches: address for a new school, organizationId for an
            // existing one.
            params.put(key, value);
            String url = ResourceHelper.getBaseUrl(context) + ApiEndpoints.addAndAssignOrganizationPath;
            // Built from the finished params map, so it has to follow every put above.
            String authorization = GenerateAuthorizationCode.generate(params);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", authorization);
            ApiClient apiClient = new ApiClient();
            // Registering this object as callback routes the reply to onSuccess or onError here.
            apiClient.callback = this;
            apiClient.sendRequest(context, params, url, 1, this.requestCode, headers);
        } catch (Exception ex) {
            // Any exception while reading preferences, building or sending is shown as the
            // connection_error string with code 0 and an empty JSONObject; nothing is shown when
            // view is null.
            AddSchoolView view = this.view;
            if (view != null) {
                String error = context.getResources().getString(R.string.connection_error);
                view.showError(context, error, 0, new JSONObject());
            }

            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, int requestCode) {
        if (requestCode == this.requestCode) {
            try {
                String message;
                // message stays an empty string when the reply has no message key.
                if (ResourceHelper.hasKey("message", jsonObject)) {
                    message = jsonObject.getString("message");
                } else {
                    message = "";
                }

                // Without a data object the cached user is left unchanged and only the message is
                // shown.
                if (ResourceHelper.hasKey("data", jsonObject)) {
                    Gson gson = new Gson();
                    // The token gives Gson the UserData type; the data object is turned back into
                    // text with toString so Gson can parse it.
                    Type groupListType = new UserDataTypeToken().getType();
                    UserData updateData = gson.fromJson(jsonObject.getJSONObject("data").toString(), groupListType);
                    SharedPreferences localStoreData = this.context.getSharedPreferences("brarinia_prefs", 0);
                    UserData userData;
                    try {
                        userData = new Gson().fromJson(localStoreData.getString("userdata", ""), UserData.class);
                    } catch (JsonSyntaxException ex) {
                        ex.printStackTrace();
                        userData = null;
                    }

                    // Just prof_status and organizationId are copied from the reply; every other
                    // field of the stored user keeps its cached value.
                    userData.setProf_status(updateData.getProf_status());
                    userData.setOrganizationId(updateData.getOrganizationId());
                    // The name comes from selectedSchool, not the reply; with no school or no name
                    // a NullPointerException is thrown, which the JSONException handler below does
                    // not catch.
                    School school = this.selectedSchool;
                    String schoolName;
                    if (school != null) {
                        schoolName = school.getSchoolName();
                    } else {
                        schoolName = null;
                    }

                    if (schoolName == null) {
                        throw new NullPointerException();
                    }

                    userData.setOrganizationName(schoolName);

                    try {
                        SharedPreferences.Editor userEditor = localStoreData.edit();
                        userEditor.putString("userdata", new Gson().toJson(userData));
                        // commit writes synchronously; a failure here is printed and the success
                        // message is still shown.
                        userEditor.commit();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Preferences are already updated at this point, so a missing view just skips the
                // message without undoing the save.
                AddSchoolView view = this.view;
                if (view == null) {
                    return;
                }

                Context context = this.context;
                if (context == null) {
                    throw new NullPointerException();
                }

                view.showSuccess(context, message);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(JSONObject jsonObject, int requestCode, int statusCode, String content) {
        // Errors for any request code reach the view; the server JSON is replaced by an empty
        // JSONObject, and a null content throws NullPointerException.
        AddSchoolView view = this.view;
        if (view != null) {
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
