/*
 * Exercises the attendance screen and the screens it leads to against the stub backend. Before
 * every test the app is pointed at the stub and both location permissions are granted, and a
 * shadow geocoder is installed for the whole class. member() registers a user, optionally with the
 * server clock moved back so the account already has past days, then joins organisation 1 and
 * stores the login. open() builds the screen and waits for its first history page or its error
 * layout. Other users and records are made directly through call(), and supervise() links two
 * users by a request and its approval. The server clock is reset after each test because some
 * tests move it.
 */
package com.drarolia.brarinia.kotlin_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.Subordinate;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import app.TestBackend;
import app.databinding.AttendanceItemBinding;
import app.viewholder.AttendanceViewHolder;

/**
 * Installs TestBackend.StreetGeocoder as a shadow for every test here; that is where the address
 * text checked in the office-in test comes from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestBackend.StreetGeocoder.class)
public class AttendanceActivityTest {

    /**
     * The same Application the screens run in, so permissions and stored login set on it reach
     * them.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtBackend() throws Exception {
        // Runs before any screen is built, so every screen talks to the stub server.
        TestBackend.pointAppAt(context);
        // Every test starts with both permissions granted; the denied and coarse-only tests revoke
        // them afterwards.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void restoreClock() throws Exception {
        // Puts the server clock back to real time; member() and the empty-history test move it,
        // and a shifted clock would otherwise carry over into the next test.
        TestBackend.server().setClock(Clock.systemDefaultZone());
    }

    /** A member of organisation 1, registered the given number of days ago, logged in. */
    private JsonObject member(String login, String name, int daysAgo) throws Exception {
        // Registering with the clock moved daysAgo days back makes the account that old, which is
        // what gives it past days of history. For example, daysAgo 14 gives 15 days including
        // today, the count the history test waits for.
        TestBackend.server().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-daysAgo)));
        JsonObject user = TestBackend.register(context, login, name);
        // Reset right away, so the joining call and the screen see today's date.
        TestBackend.server().setClock(Clock.systemDefaultZone());
        // Joins organisation 1 on the server; the next line adds the id to the local record too,
        // so the stored login carries it.
        call(user, "add_and_assign_organization", "organizationId", "1");
        user.addProperty("organizationId", "1");
        TestBackend.logIn(context, user);
        return user;
    }

    private static JsonObject call(JsonObject user, String route, String... keysAndValues) throws Exception {
        // A thin wrapper over TestBackend.post with the application as context; keysAndValues are
        // given as key, value pairs.
        return TestBackend.post(RuntimeEnvironment.getApplication(), user, route, keysAndValues);
    }

    /** The screen as the home screen's Attendance card opens it, once its first history page is in. */
    private AttendanceActivity open() throws Exception {
        // Built with an explicit intent, the kind the home card sends.
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class, new Intent(context, AttendanceActivity.class)).setup().get();
        // Returns once the button is enabled and the adapter has rows, or once the error layout
        // shows. The second condition lets the empty-history test return without waiting for the
        // first to come true.
        TestBackend.await(() -> screen.findViewById(R.id.imAttendance).isEnabled() && AttendanceActivity.getAttendanceAdapter(screen).getItemCount() > 0
                || screen.findViewById(R.id.layoutError).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The clerk asks the boss to be the clerk's supervisor, and the boss accepts. */
    private static void supervise(JsonObject boss, JsonObject clerk) throws Exception {
        // The clerk names the boss by user_id, which creates a pending link and a notification for
        // the boss.
        call(clerk, "supervisor/add_new_supervisor", "supervisor_id", boss.get("user_id").getAsString());
        // The boss's first notification is taken as this request, so nothing else may reach the
        // boss first. Its ref_id is the link id approved on the next line.
        String link = call(boss, "notification/list", "page", "1").getAsJsonObject("data").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("ref_id").getAsString();
        call(boss, "supervisor/approve_subordinate", "usr_sup_id", link, "approve_status", "1");
    }

    /** The screen's location providers switched on or off. */
    private static LocationManager location(Activity screen, boolean on) {
        // Uses the shadow of the screen's own location manager, so the provider states set here
        // are the ones the screen checks.
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // GPS and network are switched together, so when off the screen finds no provider at all.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return manager;
    }

    /** Taps the attendance button and confirms the dialog it asks. */
    private static void pressAttendance(Activity screen) {
        // The tap only opens a confirm dialog; its positive button is what goes on to the location
        // check and the request.
        screen.findViewById(R.id.imAttendance).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Two presses on the same day record office in and then office out. The server's record for
     * today must hold the geocoded address for both.
     */
    @Test
    public void officeInThenOutSendsThePositionAndItsAddressAndShowsBothTimes() throws Exception {
        JsonObject user = member("att.in@example.com", "Nadia Islam", 0);
        AttendanceActivity screen = open();
        LocationManager manager = location(screen, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.7466);
        here.setLongitude(90.3761);
        // Stamped with the current time, as a fresh fix would be.
        here.setTime(System.currentTimeMillis());
        // Delivered to the listeners the screen registered when it opened, so the screen has a
        // position before the first press.
        shadowOf(manager).simulateLocation(here);

        pressAttendance(screen);
        // The --:-- placeholder is replaced by a time once the check-in reply is shown.
        TestBackend.await(() -> !text(screen, R.id.tvOfficeInTime).equals("--:--"));
        // The button's selected state marks the user as checked in.
        assertTrue(screen.findViewById(R.id.imAttendance).isSelected());

        pressAttendance(screen);
        TestBackend.await(() -> !text(screen, R.id.tvOfficeOutTime).equals("--:--"));

        // The history's attendance object is keyed by entry, and its first entry is taken as
        // today; the account was made today, so it has only that one day.
        JsonObject today = call(user, "attendance/officeInOutHistory", "employee_id", user.get("user_id").getAsString(), "page", "1")
                .getAsJsonObject("data").getAsJsonObject("attendance").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("Road 7, Dhanmondi", today.get("checkin_location").getAsString());
        assertEquals("Road 7, Dhanmondi", today.get("checkout_location").getAsString());
        assertNotEquals("--:--", text(screen, R.id.tvOfficeInTime));
    }

    /**
     * With both providers off, the screen must open the location settings for a result, and
     * today's checkin_status must stay 0.
     */
    @Test
    public void withLocationOffTheSettingsAreAskedForAndNothingIsSent() throws Exception {
        JsonObject user = member("att.off@example.com", "Sumon Das", 0);
        AttendanceActivity screen = open();
        location(screen, false);

        pressAttendance(screen);
        // Uses peek, so the request stays queued for the next line.
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);
        JsonObject today = call(user, "attendance/officeInOutHistory", "employee_id", user.get("user_id").getAsString());
        assertEquals(0, today.getAsJsonObject("data").getAsJsonObject("today").get("checkin_status").getAsInt());
    }

    /**
     * With both permissions revoked, the press must end in the denial toast, and no check-in may
     * be recorded.
     */
    @Test
    public void aDeniedPermissionShowsTheMessageAndSendsNothing() throws Exception {
        JsonObject user = member("att.denied@example.com", "Shila Rani", 0);
        // Revoked after login and before the screen is built, so the press has to ask Dexter.
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AttendanceActivity screen = open();
        location(screen, true);

        pressAttendance(screen);
        // Dexter asks through its own screen; the user says no there
        ActivityController<DexterActivity> ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(context).getNextStartedActivity()).setup();
        // The request code passed is arbitrary; the denied result for fine location is what leads
        // the screen to show its toast.
        ask.get().onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        // Tears down the permission screen once the toast is out, so it does not stay alive into
        // the next test.
        ask.destroy();

        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Permission denied", ((TextView) toast.getChildAt(0)).getText().toString());
        JsonObject today = call(user, "attendance/officeInOutHistory", "employee_id", user.get("user_id").getAsString());
        assertEquals(0, today.getAsJsonObject("data").getAsJsonObject("today").get("checkin_status").getAsInt());
    }

    /**
     * With fine location denied and coarse still granted, opening the screen must still register
     * at least one location listener.
     */
    @Test
    public void withOnlyCoarseLocationAllowedTheScreenStillListensForPositions() throws Exception {
        member("att.coarse@example.com", "Mina Roy", 0);
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AttendanceActivity screen = open();

        assertFalse(shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }

    /**
     * A 14-day-old account has 15 days of history. The list must show them newest first, and it
     * has to page past the first page to hold all 15.
     */
    @Test
    public void historyListsTheDaysNewestFirstAndLoadsTheNextPage() throws Exception {
        member("att.history@example.com", "Rina Akter", 14);
        AttendanceActivity screen = open();
        // the list shows page 1 (ten days) and asks for page 2 as its end comes into view
        TestBackend.await(() -> screen.getPagedList().getLoadedCount() == 15);

        assertEquals(15, screen.getPagedList().getLoadedCount());
        // Dates are ISO strings, so compareTo orders them as dates; each must be later than the
        // one after it.
        for (int i = 1; i < 15; i++)
            assertTrue(screen.getPagedList().get(i - 1).getDate().compareTo(screen.getPagedList().get(i).getDate()) > 0);
        // The last row is the day the account was made, 14 days back.
        assertEquals(LocalDate.now().minusDays(14).toString(), screen.getPagedList().get(14).getDate());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutError).getVisibility());

        // a row bound while its record is still null is cleared
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Measured and laid out at a fixed 1080 by 1920, so that view holders exist for the first
        // positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AttendanceItemBinding row = (AttendanceItemBinding) ((AttendanceViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        // Binding a null record and running the binding at once hits the layout's null case, which
        // leaves the date text empty.
        row.setAttendance(null);
        row.executePendingBindings();
        assertEquals("", row.tvDate.getText().toString());
    }

    @Test
    public void anEmptyHistoryShowsTheErrorLayout() throws Exception {
        // Registered at real time, so the account's first day is today.
        member("att.empty@example.com", "Kamal Uddin", 0);
        // the server's today lies before the account was made, so it has no day to list
        TestBackend.server().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1)));
        AttendanceActivity screen = open();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutError).getVisibility());
    }

    @Test
    public void applyLeaveOnAnAbsentDayOpensTheLeaveFormWithThatDate() throws Exception {
        JsonObject me = member("att.absent@example.com", "Jamal Hossain", 3);
        // a user without a picture: the stored record has no profile image
        me.remove("profileImage");
        // Logged in again after profileImage is removed, so the stored user has no picture.
        TestBackend.logIn(context, me);
        AttendanceActivity screen = open();
        Attendance yesterday = screen.getPagedList().get(1);
        assertEquals(4, yesterday.getStatus());

        // onItemClick is called directly with position 1, so no row layout is needed.
        screen.onItemClick(1);
        // The day screen is started for a result. Its intent carries the record as the attendance
        // extra, which is replaced further down.
        Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
        AttendanceViewActivity day = Robolectric.buildActivity(AttendanceViewActivity.class, details).setup().get();
        assertEquals(View.VISIBLE, day.findViewById(R.id.layoutButton).getVisibility());
        day.findViewById(R.id.btnApplyLeave).performClick();

        ShadowActivity.IntentForResult form = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(LeaveApplicationActivity.class.getName(), form.intent.getComponent().getClassName());
        // The leave form must get the day's date string unchanged in its date extra.
        assertEquals(yesterday.getDate(), form.intent.getStringExtra("date"));

        // a day the server sent without a date shows "--" and still offers the leave button
        yesterday.setDate("");
        // A copy of the intent whose attendance extra is the record with its date cleared; the
        // first intent is left as it was.
        AttendanceViewActivity undated = Robolectric.buildActivity(AttendanceViewActivity.class, new Intent(details).putExtra("attendance", yesterday)).setup().get();
        assertEquals("--", text(undated, R.id.editTextDate));
        assertEquals(View.VISIBLE, undated.findViewById(R.id.layoutButton).getVisibility());
    }

    @Test
    public void supervisorApprovesAnAttendanceRequestFromItsNotification() throws Exception {
        JsonObject boss = member("att.boss@example.com", "Karim Hossain", 0);
        JsonObject clerk = member("att.clerk@example.com", "Rahim Uddin", 0);
        supervise(boss, clerk);
        // checked in far from the office, so the default supervisor has to decide
        call(clerk, "attendance/officeIn", "checkin_location", "Zindabazar, Sylhet", "checkin_lat", "24.8949", "checkin_lng", "91.8687");
        // Index 0 is taken as the attendance request made just above, not the earlier supervisor
        // request. Its ref_id is the attendance record id queried at the end.
        String ref = call(boss, "notification/list", "page", "1").getAsJsonObject("data").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("ref_id").getAsString();
        // The device login switches to the boss only now, so the notification screen loads the
        // boss's inbox.
        TestBackend.logIn(context, boss);

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recycle_view);
        // Waits until row 0 has a view holder, which needs both the data and a layout.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // pgList is read directly to check the row's title without going into the row's views.
        assertEquals("Attendance request", inbox.pgList.get(0).getTitle());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.await(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        // The start is seen in the general queue first, then taken from the for-result queue,
        // because the detail screen is started for a result.
        Intent intent = shadowOf(inbox).getNextStartedActivityForResult().intent;
        AttendanceViewActivity screen = Robolectric.buildActivity(AttendanceViewActivity.class, intent).setup().get();
        assertEquals("Rahim Uddin", ((TextView) screen.findViewById(R.id.tvFullName)).getText().toString());
        // The date is shown in a fixed US-locale pattern: a month abbreviation, a two-digit day, a
        // comma and a two-digit year.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MMM dd,yy", Locale.US)),
                ((TextView) screen.findViewById(R.id.editTextDate)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutRequest).getVisibility());
        screen.findViewById(R.id.btnAccept).performClick();
        TestBackend.await(screen::isFinishing);

        // The screen returns RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject record = call(boss, "attendance/details", "id", ref).getAsJsonObject("data");
        // Status 1 is checked on the server's own record, not on the screen.
        assertEquals(1, record.get("status").getAsInt());
    }

    @Test
    public void theTeamIconShowsForASupervisorAndOpensTeamAttendanceWithTheSubordinates() throws Exception {
        JsonObject clerk = member("att.member@example.com", "Lima Khatun", 0);
        // Registered last, so this user's login is the one stored and open() shows this user's
        // screen.
        JsonObject boss = member("att.lead@example.com", "Abul Kalam", 0);
        supervise(boss, clerk);
        AttendanceActivity screen = open();
        // The icon's visibility depends on a later reply, so it is waited for separately after
        // open().
        TestBackend.await(() -> screen.findViewById(R.id.imageviewTeam).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageviewTeam).getVisibility());

        // The click goes to the layout around the icon, not to the icon itself.
        screen.findViewById(R.id.imageviewTeamLayout).performClick();
        Intent team = shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamAttendanceActivity.class.getName(), team.getComponent().getClassName());
        // The extra is a serializable list of Subordinate; exactly one entry, the clerk, is
        // expected.
        List<?> subordinates = (List<?>) team.getSerializableExtra("subordinate");
        assertEquals(1, subordinates.size());
        assertEquals(clerk.get("user_id").getAsInt(), ((Subordinate) subordinates.get(0)).getUser_id());
    }
}
