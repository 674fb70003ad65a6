/*
 * Takes each observed value as a TeamAttendanceMain and hands its attendance list to the team
 * attendance activity's adapter when one exists.
 */
package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.TeamAttendanceActivity;
import com.drarolia.brarinia.model.TeamAttendance;
import com.drarolia.brarinia.model.TeamAttendanceMain;

import java.util.List;

import androidx.lifecycle.Observer;
import app.list.TeamAttendanceAdapter;

public final class TeamAttendanceDataObserver<T> implements Observer<T> {
    public final TeamAttendanceActivity activity;

    public TeamAttendanceDataObserver(TeamAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(T t) {
        // A null value fails here with NullPointerException; another type throws
        // ClassCastException.
        List<TeamAttendance> attendanceList = ((TeamAttendanceMain) t).getAttendanceList();
        TeamAttendanceAdapter adapter = TeamAttendanceActivity.getAdapter(activity);
        // With no adapter the list is dropped and nothing is stored.
        if (adapter != null) {
            adapter.setAttendances(attendanceList);
        }
    }

}
