/*
 * Gson type token that carries UserData for parsing the verify reply.
 */
package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.UserData;

public final class VerifyPinUserDataToken extends TypeToken<UserData> {
}
