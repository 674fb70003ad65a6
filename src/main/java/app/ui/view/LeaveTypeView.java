/*
 * Receives leave types as model objects plus a separate list of strings, a success message, or
 * errors through two methods whose int is named errorCode in one and requestCode in the other.
 */
package app.ui.view;

import android.content.Context;

import com.drarolia.brarinia.model.LeaveType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface LeaveTypeView {
    public void showLeaveTypes(Context context,String message, ArrayList<LeaveType> leaveTypes, List<String> leaveTypeList);
    public void showSuccess(Context context,String message);
    public void showError(Context context, int errorCode,String error, JSONObject jsonObject);
    public void showErrorResponse(Context context,int requestCode,String error,JSONObject jsonObject);
}
