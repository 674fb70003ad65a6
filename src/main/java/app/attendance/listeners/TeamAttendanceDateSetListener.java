package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.TeamAttendanceActivity;

import java.util.Calendar;
import java.util.Date;

import g.a.a.c.a_2;
import j.b.b.d_2;

/**
 * Deals with date changing in calendar
 */
public final class TeamAttendanceDateSetListener extends a_2 {

    public final TeamAttendanceActivity activity;

    public TeamAttendanceDateSetListener(TeamAttendanceActivity activity) {
        this.activity = activity;
    }

    /**
     * Formats the picked calendar's date and loads attendance for it. A null calendar ends in a
     * NullPointerException from throw null.
     */
    @Override
    public void a(Calendar calendar, int month) {
        Date time = calendar != null ? calendar.getTime() : null;
        if (time == null) {
            d_2.a();
            throw null;
        }
        String formattedDate = activity.formatDate(time);
        activity.loadAttendance(formattedDate);
    }
}
