/*
 * Receives supervisor lists through two showSupervisors overloads, one also carrying a status code
 * and message, plus a success message or an error code with its text.
 */
package app.ui.view;

import android.content.Context;

import com.drarolia.brarinia.model.Supervisor;

import java.util.ArrayList;

public interface SupervisorListView {
    public void showSupervisors(Context context,int statusCode,String message,ArrayList<Supervisor> supervisors);
    public void showSupervisors(Context context,ArrayList<Supervisor> supervisors);
    public void showSuccess(Context context,String message);
    public void showError(Context context,int errorCode,String error);
}
