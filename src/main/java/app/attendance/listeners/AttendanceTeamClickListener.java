/*
 * On click, opens the team attendance screen and passes it a copy of the activity's subordinates
 * under the key subordinate.
 */
package app.attendance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.AttendanceActivity;
import com.drarolia.brarinia.kotlin_activity.TeamAttendanceActivity;

import java.util.ArrayList;

public final class AttendanceTeamClickListener implements View.OnClickListener {

    public final AttendanceActivity activity;

    public AttendanceTeamClickListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(activity, TeamAttendanceActivity.class);
        // The new ArrayList is a snapshot taken at click time and goes through putExtra's
        // Serializable overload; an empty list is still sent as an empty extra.
        intent.putExtra(
                "subordinate",
                new ArrayList(
                        AttendanceActivity.getSubordinates(activity)
                )
        );
        // The attendance activity stays on the back stack beneath the team screen.
        activity.startActivity(intent);
    }
}
