/*
 * Gson type token for ArrayList<Supervisor>, used by SupervisorPresenter to parse supervisor
 * lists.
 */
package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.Supervisor;

import java.util.ArrayList;

public final class SupervisorListToken extends TypeToken<ArrayList<Supervisor>> {
}
