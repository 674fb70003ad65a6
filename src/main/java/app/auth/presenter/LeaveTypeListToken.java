/*
 * Gson type token for ArrayList<LeaveType>; LeaveTypePresenter parses "data" arrays with it.
 */
package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.LeaveType;

import java.util.ArrayList;

public final class LeaveTypeListToken extends TypeToken<ArrayList<LeaveType>> {
}
