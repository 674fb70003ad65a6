package brarinia.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarolia.brarinia.model.UserData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Wraps the private "brarinia_prefs" preferences file; the user record is kept as one string
 * under the "userdata" key.
 */
public class LocalStore {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public LocalStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE);
    }

    public String getBaseUrl() {
        return prefs.getString("brarinia_base_url", "");
    }

    public void saveUserData(UserData userData) {
        try {
            editor = prefs.edit();
            String json = new Gson().toJson(userData);
            editor.putString("userdata", json);
            // commit() writes synchronously, so the record is stored before this returns; any
            // exception is only printed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFcmToken() {
        // Without a stored token this gives "Not_Found", and the repositories then sign and send
        // that text as device_key.
        return prefs.getString("fcm_token", "Not_Found");
    }

    public UserData getUserData() {
        try {
            // With nothing saved, the empty string is what gets parsed.
            String userDataJson = prefs.getString("userdata", "");
            UserData userData = new Gson().fromJson(userDataJson, UserData.class);
            return userData;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

        }
        // Reached only when parsing throws JsonSyntaxException; callers turn a null user into the text "null" in
        // every request field.
        return null;
    }

}
