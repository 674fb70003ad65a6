/*
 * Checks a supervisor's team screens for attendance by day, attendance per subordinate, and
 * leaves. Before every test a boss and two subordinates it has approved are created. Their logins
 * carry a nanoTime tag, so they do not clash with accounts made by other tests on the same
 * backend. Attendance is posted with the server clock fixed to a chosen day and time. Each screen
 * gets the team list in the "subordinate" extra, and its RecyclerView rows are checked.
 */
package com.drarolia.brarinia.kotlin_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.Subordinate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import app.TestBackend;
import app.core.ViewIds;
import app.databinding.SubordinateItemBinding;
import app.databinding.TeamAttendanceItemBinding;
import app.viewholder.SubordinateViewHolder;
import app.viewholder.TeamAttendanceViewHolder;
import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.adapter.DateViewHolder;

/** A supervisor's team screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TeamViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set in team() before each test. subordinate reads boss, so boss must be registered first.
     */
    private JsonObject boss, rahim, salma;

    private JsonObject post(JsonObject user, String route, String... keysAndValues) throws Exception {
        return TestBackend.post(context, user, route, keysAndValues);
    }

    private JsonObject subordinate(String login, String name) throws Exception {
        // The new member asks the boss to supervise it. It then reads its only link, at index 0,
        // and the boss approves that link with status 1.
        JsonObject clerk = TestBackend.member(context, login, name);
        post(clerk, "supervisor/add_new_supervisor", "supervisor_id", boss.get("user_id").getAsString());
        String link = post(clerk, "supervisor/get_supervisors_by_user").getAsJsonArray("data").get(0).getAsJsonObject().get("usr_sup_id").getAsString();
        post(boss, "supervisor/approve_subordinate", "usr_sup_id", link, "approve_status", "1");
        return clerk;
    }

    @Before
    public void team() throws Exception {
        TestBackend.pointAppAt(context);
        // The tag makes each test's logins unique.
        String tag = String.valueOf(System.nanoTime());
        boss = TestBackend.register(context, "boss" + tag + "@example.com", "Karim Hossain");
        rahim = subordinate("rahim" + tag + "@example.com", "Rahim Uddin");
        salma = subordinate("salma" + tag + "@example.com", "Salma Begum");
    }

    /** The boss's subordinates, as the attendance and leave screens hand them on. */
    private Intent intentWithTeam(Class<?> screen) throws Exception {
        // The team is fetched as the boss and parsed with a TypeToken into an ArrayList. That list
        // is Serializable, so putExtra can carry it.
        ArrayList<Subordinate> team = new Gson().fromJson(post(boss, "supervisor/get_subordinates").get("data"),
                new TypeToken<ArrayList<Subordinate>>() {}.getType());
        TestBackend.logIn(context, boss);
        return new Intent(context, screen).putExtra("subordinate", team);
    }

    private void officeAt(JsonObject user, LocalDate day, int hour, int minute, boolean in) throws Exception {
        // The clock is fixed in the system zone, so the server stamps the post with this day and
        // time. The finally block restores the real clock even if the post fails, so later calls
        // are not stamped wrongly.
        TestBackend.server().setClock(Clock.fixed(day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        try {
            // The prefix picks the field names. in=false sends checkout_location, checkout_lat and
            // checkout_lng to attendance/officeOut.
            String prefix = in ? "checkin_" : "checkout_";
            post(user, in ? "attendance/officeIn" : "attendance/officeOut", prefix + "location", "Office", prefix + "lat", "23.8", prefix + "lng", "90.4");
        } finally {
            TestBackend.server().setClock(Clock.systemDefaultZone());
        }
    }

    private static TeamAttendanceItemBinding row(RecyclerView list, int position) {
        TeamAttendanceViewHolder holder = (TeamAttendanceViewHolder) list.findViewHolderForAdapterPosition(position);
        // Returns null until the holder is laid out, so the await conditions keep waiting instead
        // of failing.
        return holder == null ? null : (TeamAttendanceItemBinding) holder.getBinding();
    }

    @Test
    public void pickingYesterdayListsEachSubordinatesTimesThatDay() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The first subordinate has a check-in and check-out yesterday. The second has only a
        // check-in today.
        officeAt(rahim, yesterday, 9, 15, true);
        officeAt(rahim, yesterday, 17, 40, false);
        officeAt(salma, LocalDate.now(), 8, 5, true);

        TeamAttendanceActivity activity = Robolectric.buildActivity(TeamAttendanceActivity.class, intentWithTeam(TeamAttendanceActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycle_view);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
        // The screen opens on today, so row 1 shows the 08:05 check-in, in 12-hour form.
        assertEquals("08:05 AM", row(list, 1).tvCheckinTime.getText().toString());
        assertFalse(activity.getSwipeRefreshLayout().isRefreshing());

        HorizontalCalendarView calendar = activity.findViewById(ViewIds.calendarView);
        // tomorrow lies past the calendar's range: it is drawn grey, as a day that cannot be picked
        DateViewHolder tomorrow = (DateViewHolder) calendar.findViewHolderForAdapterPosition(calendar.getPositionOfCenterItem() + 1);
        assertEquals(Color.GRAY, tomorrow.textMiddle.getCurrentTextColor());
        // One place left of the centre item is yesterday. Idling for two seconds lets the delayed
        // selection run. The wait ends when row 1 shows "--:--", because there is no record for it
        // yesterday.
        calendar.findViewHolderForAdapterPosition(calendar.getPositionOfCenterItem() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.await(() -> row(list, 1) != null && row(list, 1).tvCheckinTime.getText().toString().equals("--:--"));

        assertEquals("Rahim Uddin", row(list, 0).tvMemberName.getText().toString());
        assertEquals("09:15 AM", row(list, 0).tvCheckinTime.getText().toString());
        // 17:40 is shown as 05:40 PM.
        assertEquals("05:40 PM", row(list, 0).tvCheckoutTime.getText().toString());
        assertEquals("Salma Begum", row(list, 1).tvMemberName.getText().toString());
        assertEquals("--:--", row(list, 1).tvCheckinTime.getText().toString());
        assertEquals("--:--", row(list, 1).tvCheckoutTime.getText().toString());
    }

    @Test
    public void pickingASecondSubordinateShowsTheirDays() throws Exception {
        // Rahim has a day more than Salma: yesterday, when he came in
        officeAt(rahim, LocalDate.now().minusDays(1), 9, 0, true);
        // pos 0 and selectSub pick the first subordinate, who has two entries against the other's
        // one.
        Intent intent = intentWithTeam(SubordinateAttendanceActivity.class).putExtra("pos", 0).putExtra("selectSub", rahim.get("user_id").getAsInt());
        SubordinateAttendanceActivity activity = Robolectric.buildActivity(SubordinateAttendanceActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycle_view);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Rahim Uddin", ((Attendance) activity.getPagedList().get(1)).getRequestedUserData().getFullName());

        RecyclerView strip = activity.findViewById(ViewIds.recycle_viewTeam);
        // The strip shows only the first name.
        assertEquals("Salma", ((SubordinateItemBinding) ((SubordinateViewHolder) strip.findViewHolderForAdapterPosition(1)).binding).tvSubordinateName.getText().toString());
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Salma Begum", ((Attendance) activity.getPagedList().get(0)).getRequestedUserData().getFullName());
    }

    @Test
    public void aSubordinatesLeavesAndTheErrorLayoutForNone() throws Exception {
        String day = LocalDate.now().plusDays(3).toString();
        // A one-day leave three days ahead for the first subordinate.
        post(rahim, "leave/add", "leave_type_id", "1", "from_date", day, "to_date", day, "day_type", "1", "leave_reason", "Family visit");
        SubordinateLeaveActivity activity = Robolectric.buildActivity(SubordinateLeaveActivity.class, intentWithTeam(SubordinateLeaveActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recycle_view);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1);
        Leave leave = (Leave) activity.getPagedList().get(0);
        assertEquals("Family visit", leave.leaveCause);
        assertEquals("Rahim Uddin", leave.requestedUserData.getFullName());
        assertEquals(View.GONE, activity.findViewById(ViewIds.layoutError).getVisibility());

        RecyclerView strip = activity.findViewById(ViewIds.recycle_viewTeam);
        // The second subordinate has no leaves. Picking it must show the error layout and stop the
        // refresh indicator.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestBackend.await(() -> activity.findViewById(ViewIds.layoutError).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.layoutError).getVisibility());
        assertFalse(activity.getSwipeRefreshLayout().isRefreshing());

        // opened without the subordinate list, a pull to refresh keeps the screen up
        SubordinateLeaveActivity none = Robolectric.buildActivity(SubordinateLeaveActivity.class, new Intent(context, SubordinateLeaveActivity.class)).setup().get();
        // The test passes only if a refresh with no "subordinate" extra throws nothing and leaves
        // the list empty.
        none.onRefresh();
        assertEquals(0, ((RecyclerView) none.findViewById(ViewIds.recycle_view)).getAdapter().getItemCount());
    }
}
