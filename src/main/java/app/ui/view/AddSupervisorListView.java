/*
 * Receives a list of supervisor entries, or an error code and text delivered together with a
 * supervisor list.
 */
package app.ui.view;

import android.content.Context;

import com.drarolia.brarinia.model.AddSupervisor;

import java.util.ArrayList;

public interface AddSupervisorListView {
    public void showSupervisors(Context context,ArrayList<AddSupervisor> addSupervisors);
    public void showError(Context context,int errorCode,String error,ArrayList<AddSupervisor> addSupervisors);
}
