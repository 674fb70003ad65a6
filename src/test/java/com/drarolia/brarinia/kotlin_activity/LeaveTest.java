/*
 * Exercises the leave screens reached from the home screen's Leave card: applying with a photo,
 * browsing history, and a supervisor's decision. Each test logs a user in through member(), and
 * makes other users, links and leaves directly on the server with post() and supervise().
 * Robolectric only records the screens an activity starts, so each test builds the next screen
 * from the recorded intent and feeds results back with onActivityResult or receiveResult. row()
 * lays a list out before reading a view holder from it, and statusIcon() finds the resource behind
 * a row's only image.
 */
package com.drarolia.brarinia.kotlin_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.Subordinate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;

import app.TestBackend;

/** The leave jobs from the home screen's Leave card, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    /**
     * The application context, shared by every screen built here, so logIn and Gallery.offer reach
     * them.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appliesForATwoDayLeaveWithAGalleryPhotoAndTheHomeShowsItPending() throws Exception {
        JsonObject me = member("leave.applicant@example.com", "Nasrin Akter");
        LeaveActivity home = openLeaveHome();
        home.findViewById(R.id.btnRequestLeave).performClick();
        ShadowActivity.IntentForResult apply = shadowOf(home).getNextStartedActivityForResult();
        LeaveApplicationActivity form = Robolectric.buildActivity(LeaveApplicationActivity.class, apply.intent).setup().get();
        Spinner types = form.findViewById(R.id.spinnerLeave);
        // Waits until the spinner holds more than one entry, since setSelection(1) below needs a
        // second one.
        TestBackend.await(() -> types.getCount() > 1);
        // The three hints are joined with commas so one assert covers all the fields.
        assertEquals("Start date, End date, Reason", String.join(", ", ((TextView) form.findViewById(R.id.tvStartDate)).getHint(),
                ((TextView) form.findViewById(R.id.tvEndDate)).getHint(), ((TextView) form.findViewById(R.id.etLeaveCause)).getHint()));

        // No type or dates: the date cards turn red and nothing is sent (the server holds one leave below).
        form.findViewById(R.id.btnSubmit).performClick();
        CardView start = form.findViewById(R.id.card_viewStartDate);
        // The start card's colour must equal the app's red, which marks the date as missing.
        assertEquals(form.getColor(R.color.red), start.getCardBackgroundColor().getDefaultColor());

        types.setSelection(1);
        // Twenty days ahead keeps both dates in the future; the leave runs from this day to the
        // next.
        LocalDate from = LocalDate.now().plusDays(20);
        pickDate(form, R.id.card_viewStartDate, from);
        pickDate(form, R.id.card_viewEndDate, from.plusDays(1));
        ((EditText) form.findViewById(R.id.etLeaveCause)).setText("Family wedding");

        // Makes a file named picked.jpg available to the pick result below; that is the name the
        // row shows later.
        TestBackend.Gallery.offer(context, "picked.jpg");
        // Cleared so the next intent read is the permission screen's, not an older start.
        shadowOf(form).clearNextStartedActivities();
        RecyclerView files = form.findViewById(R.id.recycle_view);
        row(files, 0).findViewById(R.id.layoutBrowse).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 of the chooser dialog is taken, and Dexter then starts its own screen. That
        // screen is built here so the permission check can finish.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        // Runs the queued callbacks, which include starting the gallery pick for a result.
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result is delivered by hand with the request code the form chose, along with a
        // content URI for the offered image.
        form.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();
        // The list shows one row, the newest file.
        View picked = ((ViewGroup) row(files, 0).findViewById(R.id.layoutFileName)).getChildAt(0);
        assertEquals("picked.jpg", ((TextView) picked).getText().toString());

        form.findViewById(R.id.btnSubmit).performClick();
        // Submit sends the leave, and the form finishes once the server replies.
        TestBackend.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonArray mine = post(me, "leave/history", "page", "1", "limit", "10").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, mine.size());
        JsonObject leave = mine.get(0).getAsJsonObject();
        // Both dates are compared as one string, in the ISO form LocalDate.toString gives, so a
        // failure shows them side by side.
        assertEquals(from + " " + from.plusDays(1), leave.get("from_date").getAsString() + " " + leave.get("to_date").getAsString());
        // Opening the stored file URL checks that the upload holds data.
        try (InputStream in = new URL(leave.get("file").getAsString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // Hands the form's RESULT_OK back to the leave home, which is expected to reload its list.
        shadowOf(home).receiveResult(apply.intent, Activity.RESULT_OK, null);
        RecyclerView report = home.findViewById(R.id.recycle_view);
        // Two items: the one leave plus the See all row that the history test finds at the end of
        // the list.
        TestBackend.await(() -> report.getAdapter().getItemCount() == 2);
        // The newest leave's row must carry the pending icon.
        assertEquals(R.drawable.ic_leave_pending, statusIcon(row(report, 0)));
    }

    @Test
    public void historyListsMyLeavesAndOpensOneWithItsDetails() throws Exception {
        JsonObject me = member("leave.history@example.com", "Rafiq Islam");
        LocalDate day = LocalDate.now().plusDays(40);
        addLeave(me, day, day.plusDays(2), "Medical check-up");
        addLeave(me, day.plusDays(10), day.plusDays(10), "Bank work");
        // a user without a picture: the stored record has no profile image
        me.remove("profileImage");
        TestBackend.logIn(context, me);

        LeaveActivity home = openLeaveHome();
        RecyclerView report = home.findViewById(R.id.recycle_view);
        TestBackend.await(() -> report.getAdapter().getItemCount() == 3);
        // The See all text sits two levels down: the first child of the row's second child.
        assertEquals("See all", ((TextView) ((ViewGroup) ((ViewGroup) row(report, 2)).getChildAt(1)).getChildAt(0)).getText().toString());
        row(report, 2).performClick();
        LeaveHistoryActivity history = Robolectric.buildActivity(LeaveHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();

        LeaveViewActivity view = Robolectric.buildActivity(LeaveViewActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals("Casual Leave", text(view, R.id.etLeaveType));
        // Three days: the leave covers day to day plus two, counted inclusively.
        assertEquals("3", text(view, R.id.etTotalDays));
        assertEquals("Medical check-up", text(view, R.id.etReason));
        // The day_type 1 sent by addLeave is shown as Full Day.
        assertEquals("Full Day", text(view, R.id.etDayType));
        // The decision buttons stay hidden when the user views their own leave.
        assertEquals(View.GONE, view.findViewById(R.id.layoutButton).getVisibility());
    }

    @Test
    public void theDefaultSupervisorApprovesAndAnotherSupervisorCannot() throws Exception {
        // Points the app at the stub before the two bare registrations, which run before member()
        // would do it.
        TestBackend.pointAppAt(context);
        // These two are only registered: they are neither members nor logged in yet.
        JsonObject boss = TestBackend.register(context, "leave.boss@example.com", "Abdul Karim");
        JsonObject other = TestBackend.register(context, "leave.other@example.com", "Selina Haque");
        JsonObject worker = member("leave.worker@example.com", "Jamal Uddin");
        // Boss is asked first and the other second; the test expects the first one linked to be
        // the one who decides.
        supervise(worker, boss);
        supervise(worker, other);
        addLeave(worker, LocalDate.now().plusDays(60), LocalDate.now().plusDays(61), "Travel");

        TestBackend.logIn(context, other);
        // Hidden buttons mean this supervisor cannot decide the leave.
        assertEquals(View.GONE, openAsSupervisor(other).findViewById(R.id.layoutButton).getVisibility());

        TestBackend.logIn(context, boss);
        LeaveViewActivity view = openAsSupervisor(boss);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layoutButton).getVisibility());
        view.findViewById(R.id.btnAccept).performClick();
        TestBackend.await(view::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());

        // The worker logs back in, so the leave home loads the worker's own list.
        TestBackend.logIn(context, worker);
        RecyclerView report = openLeaveHome().findViewById(R.id.recycle_view);
        TestBackend.await(() -> report.getAdapter().getItemCount() == 2);
        assertEquals(R.drawable.ic_leave_approved, statusIcon(row(report, 0)));
    }

    /** A verified, logged-in member of the first seeded organisation. */
    private JsonObject member(String login, String name) throws Exception {
        // Points the app at the stub on every call, so this helper can be a test's first step.
        TestBackend.pointAppAt(context);
        JsonObject user = TestBackend.member(context, login, name);
        TestBackend.logIn(context, user);
        return user;
    }

    /** Started with the Leave card's intent, as the home screen sends it. */
    private LeaveActivity openLeaveHome() throws Exception {
        LeaveActivity home = Robolectric.buildActivity(LeaveActivity.class, new Intent(context, LeaveActivity.class)).setup().get();
        // Ready once the refresh spinner has stopped and the reply's wrapper is set.
        TestBackend.await(() -> !home.getSwipeRefreshLayout().isRefreshing() && home.getLeaveWrapper() != null);
        return home;
    }

    /** The leave view with the extras a subordinate's leave list passes. */
    private LeaveViewActivity openAsSupervisor(JsonObject supervisor) throws Exception {
        // Row 0 of the subordinate list is taken, so each supervisor here must have only the
        // worker.
        JsonObject sub = post(supervisor, "supervisor/get_subordinates", "supervisor_id", id(supervisor)).getAsJsonArray("data").get(0).getAsJsonObject();
        // Takes the first leave in that subordinate's team history.
        JsonObject leave = post(supervisor, "leave/team_history", "subordinate_id", sub.get("user_id").getAsString(), "page", "1", "limit", "10")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        // The JSON is turned into Subordinate and Leave with Gson and passed as extras, shaped as
        // the subordinate list would pass them.
        Intent intent = new Intent(context, LeaveViewActivity.class).putExtra("isSubordinate", true)
                .putExtra("subordinate", new Gson().fromJson(sub, Subordinate.class)).putExtra("leave", new Gson().fromJson(leave, Leave.class));
        return Robolectric.buildActivity(LeaveViewActivity.class, intent).setup().get();
    }

    private void supervise(JsonObject worker, JsonObject boss) throws Exception {
        post(worker, "supervisor/add_new_supervisor", "supervisor_id", id(boss));
        // The link id comes from the worker's last supervisor entry, the newest one, so two calls
        // approve each link in turn.
        JsonArray mine = post(worker, "supervisor/get_supervisors_by_user").getAsJsonArray("data");
        post(boss, "supervisor/approve_subordinate", "approve_status", "1",
                "usr_sup_id", mine.get(mine.size() - 1).getAsJsonObject().get("usr_sup_id").getAsString());
    }

    private void addLeave(JsonObject user, LocalDate from, LocalDate to, String reason) throws Exception {
        // leave_type_id 1 and day_type 1 are the values the history test reads back as the type
        // name and Full Day.
        post(user, "leave/add", "leave_type_id", "1", "from_date", from.toString(), "to_date", to.toString(), "day_type", "1", "leave_reason", reason);
    }

    /** A request signed as the user. */
    private JsonObject post(JsonObject user, String route, String... keysAndValues) throws Exception {
        return TestBackend.post(context, user, route, keysAndValues);
    }

    private static void pickDate(Activity form, int card, LocalDate date) {
        form.findViewById(card).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the month is lowered by one; for example, March is
        // passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button applies the date to the card; the idle after it runs any work that
        // was posted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        idle();
        // A fixed tall size, so several rows are bound at once; without a layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Callers may only ask for positions that fit in the 4000-pixel height; beyond that the
        // holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The resource of the row's status icon (its only image). */
    private static int statusIcon(View view) {
        // Searches depth-first: the first ImageView found decides, and the resource its drawable
        // was made from is returned.
        if (view instanceof ImageView) return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int found = statusIcon(((ViewGroup) view).getChildAt(i));
            if (found != -1) return found;
        }
        // -1 means the subtree has no ImageView, and the loop above takes it as the signal to keep
        // looking.
        return -1;
    }

    private static String text(Activity activity, int id) {
        // Reads EditText fields only; the cast fails for any other view.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static String id(JsonObject user) { return user.get("user_id").getAsString(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
}
