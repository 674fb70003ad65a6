/*
 * Gives Gson the full ArrayList<AddSupervisor> type so a JSON array parses into that list.
 */
package app.auth.presenter;

import com.drarolia.brarinia.model.AddSupervisor;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class AddSupervisorListType extends TypeToken<ArrayList<AddSupervisor>> {
}
