/*
 * Reads the attendance list from each observed TeamAttendanceMain and passes it to the team
 * attendance activity's adapter when that adapter exists.
 */
package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.TeamAttendanceActivity;
import com.drarolia.brarinia.model.TeamAttendance;
import com.drarolia.brarinia.model.TeamAttendanceMain;

import java.util.List;

import androidx.lifecycle.Observer;
import app.list.TeamAttendanceAdapter;

/**
 * Passes the observed team attendance list to the adapter
 */
public final class TeamAttendanceListObserver<T> implements Observer<T> {
    public final TeamAttendanceActivity activity;

    public TeamAttendanceListObserver(TeamAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(T t) {
        // A null value fails here with NullPointerException, and a value of another type throws
        // ClassCastException.
        List<TeamAttendance> attendanceList = ((TeamAttendanceMain) t).getAttendanceList();
        TeamAttendanceAdapter adapter = TeamAttendanceActivity.getAdapter(activity);
        // If the activity has no adapter yet, this delivery is not kept.
        if (adapter != null) {
            adapter.setAttendances(attendanceList);
        }
    }
}
