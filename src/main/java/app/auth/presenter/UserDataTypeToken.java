package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.UserData;

// Captures the UserData type for Gson deserialization.
public final class UserDataTypeToken extends TypeToken<UserData> {
    /**
     * Instantiated so that getType() yields the UserData type at runtime.
     */
    public UserDataTypeToken() {
    }
}
