/*
 * Gson type token whose getType() yields ArrayList<Attendance> for list deserialization.
 */
package app.auth.presenter;

import com.google.gson.reflect.TypeToken;
import com.drarolia.brarinia.model.Attendance;

import java.util.ArrayList;

public final class AttendanceListToken extends TypeToken<ArrayList<Attendance>> {
}
