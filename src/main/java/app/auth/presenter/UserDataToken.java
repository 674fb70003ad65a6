/*
 * Gson type token for a single UserData; LoginPresenter parses the login "data" object with it.
 */
package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.UserData;

public final class UserDataToken extends TypeToken<UserData> {
}
