/*
 * Receives attendance results: today's counts together with indicator and attendance lists, a
 * success message, or errors through two separate methods, showInError and showAttendanceError,
 * each taking a code and text.
 */
package app.ui.view;

import android.content.Context;

import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.Indicator;
import com.drarolia.brarinia.model.TodayAttendance;

import java.util.ArrayList;

public interface AttendanceView {
    public void showAttendance(Context context, TodayAttendance indicatorCountLeaveList, ArrayList<Indicator> indicators, ArrayList<Attendance>attendanceList);
    public void showSuccess(Context context,String message);
    public void showInError(Context context,int errorCode,String error);
    public void showAttendanceError(Context context,int errorCode,String error);
}
