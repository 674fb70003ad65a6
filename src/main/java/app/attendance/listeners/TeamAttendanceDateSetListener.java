/*
 * Loads team attendance for each date picked in the horizontal calendar, formatting the selected
 * time with the activity's formatDate and passing that string to loadAttendance.
 */
package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.TeamAttendanceActivity;

import java.util.Calendar;
import java.util.Date;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deals with date changing in calendar
 */
public final class TeamAttendanceDateSetListener extends HorizontalCalendarListener {

    public final TeamAttendanceActivity activity;

    public TeamAttendanceDateSetListener(TeamAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar calendar, int month) {
        // A null calendar leaves time null, and throwNpe then raises NullPointerException before
        // any load starts.
        Date time = calendar != null ? calendar.getTime() : null;
        if (time == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The string sent to loadAttendance is whatever formatDate produces from this Date.
        String formattedDate = activity.formatDate(time);
        activity.loadAttendance(formattedDate);
    }
}
