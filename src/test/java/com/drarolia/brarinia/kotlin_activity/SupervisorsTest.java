/*
 * Covers the supervisor flows: adding one found by search, inviting an unknown number by SMS,
 * approving a request from its notification, making one the default, and removing one by swipe.
 * Server state is prepared with direct calls as the right user, the screens are driven, and both
 * the screen's list and supervisorsOf are checked afterwards. mySupervisors builds the list screen
 * and waits for its rows. These include a trailing add-more row, so the count is always one more
 * than the supervisors. confirm waits for a MaterialDialog to be showing and presses its positive
 * or negative button.
 */
package com.drarolia.brarinia.kotlin_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.Supervisor;
import com.drarolia.brarinia.model.SupervisorRequestMain;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.TestBackend;
import app.attendance.listeners.SwipeCallbackHandler;
import app.attendance.paging.NotificationDataSource;
import app.core.ViewIds;
import app.viewmodel.NotificationViewModel;

/** Supervisors: add one, approve a request from its notification, make default, remove by swipe. */
@RunWith(RobolectricTestRunner.class)
public class SupervisorsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.pointAppAt(context);
    }

    @Test
    public void addsASupervisorFoundBySearchAndOffersAnSmsInviteForAnUnknownId() throws Exception {
        // Both accounts are verified members of organisation 1, so the clerk's search can find the
        // other one.
        JsonObject boss = member("sup.add.boss@example.com", "Tanvir Shafiq");
        JsonObject clerk = member("sup.add.clerk@example.com", "Rina Akter");
        TestBackend.logIn(context, clerk);
        // With no supervisors yet, the list holds only the add-more row, so the expected count is
        // 1.
        MultipleSupervisorActivity mine = mySupervisors(1);

        // the add-more row opens the search screen
        row(mine, 0).findViewById(ViewIds.layoutAdd).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(mine).getNextStartedActivityForResult();
        AddSupervisorActivity add = Robolectric.buildActivity(AddSupervisorActivity.class, opened.intent).setup().get();
        ((EditText) add.findViewById(ViewIds.etSearch)).setText("tanvir");
        // The search result must be the account created above, matched by user_id.
        TestBackend.await(() -> !add.getSuperVisorList().isEmpty());
        assertEquals(boss.get("user_id").getAsInt(), add.getSuperVisorList().get(0).getUserId());
        // Add sends the request. The screen finishes with RESULT_OK once the server accepts it.
        row(add, 0).findViewById(ViewIds.btnAdd).performClick();
        TestBackend.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The result carries no data. The list screen reloads, growing to 2 with the new
        // supervisor first and approval_status 0 because it is not yet approved.
        shadowOf(mine).receiveResult(opened.intent, Activity.RESULT_OK, null);
        TestBackend.await(() -> mine.supervisorList.size() == 2);
        assertEquals("Tanvir Shafiq", mine.supervisorList.get(0).getFullName());
        assertEquals(0, mine.supervisorList.get(0).getApproval_status());
        // The other account's first notification must be the request, with the clerk's name in its
        // body.
        JsonObject request = call(boss, "notification/list").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Rina Akter wants to add you as a supervisor", request.get("body").getAsString());

        // A second screen is built from the same intent. A number that matches no account comes
        // back as a single entry with user id -1.
        AddSupervisorActivity invite = Robolectric.buildActivity(AddSupervisorActivity.class, opened.intent).setup().get();
        ((EditText) invite.findViewById(ViewIds.etSearch)).setText("01711000999");
        TestBackend.await(() -> !invite.getSuperVisorList().isEmpty());
        assertEquals(-1, invite.getSuperVisorList().get(0).getUserId());
        // Adding that entry asks for confirmation. Confirming starts ACTION_VIEW on "sms:" with a
        // body that contains a store link.
        row(invite, 0).findViewById(ViewIds.btnAdd).performClick();
        confirm(true);
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("https://play.google.com/store/apps/details?id="));

        // clearing the text empties the list
        ((EditText) invite.findViewById(ViewIds.etSearch)).setText("");
        // This is checked without waiting, so empty text must clear the list synchronously.
        assertTrue(invite.getSuperVisorList().isEmpty());
    }

    @Test
    public void approvedFromItsNotificationThenMadeDefault() throws Exception {
        JsonObject[] people = clerkAskingTwo("sup.approve.");
        // Index 0 of the clerk's supervisor links is the first colleague, because clerkAskingTwo
        // asks it first. Approving it with approve_status 1 happens before the second colleague
        // answers.
        JsonObject first = people[0], clerk = people[2];
        // the first answers at once, so it is the default one
        call(first, "supervisor/approve_subordinate", "approve_status", "1",
                "usr_sup_id", supervisorsOf(clerk).get(0).getAsJsonObject().get("usr_sup_id").getAsString());

        // the second opens the request from its notification, with the extras NotificationActivity passes
        TestBackend.logIn(context, people[1]);
        // The callbacks fill these. nextPage is a one-element array so the anonymous class can
        // assign it.
        List<Notification> notifications = new ArrayList<>();
        Integer[] nextPage = new Integer[1];
        // Both onResult overloads are overridden because the data source may call either one. Only
        // the three-argument one records the next page key.
        new NotificationDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false),
                new PageKeyedDataSource.LoadInitialCallback<Integer, Notification>() {
                    public void onResult(List<Notification> data, int position, int total, Integer previous, Integer next) { notifications.addAll(data); }
                    public void onResult(List<Notification> data, Integer previous, Integer next) { notifications.addAll(data); nextPage[0] = next; }
                });
        TestBackend.await(() -> !notifications.isEmpty());
        // the inbox goes on from page 2, not page 1 again
        assertEquals(Integer.valueOf(2), nextPage[0]);
        // ref_id links the notification to its request. The LiveData is filled once the reply
        // arrives, hence the wait for a non-null value.
        LiveData<SupervisorRequestMain> request = new NotificationViewModel().getSupervisorRequestDetails(String.valueOf(notifications.get(0).getRef_id()));
        TestBackend.await(() -> request.getValue() != null);
        // Both objects go in as extras, which works only because the models are Parcelable or
        // Serializable.
        Intent extras = new Intent(context, SupervisorApprovalActivity.class)
                .putExtra("notification", notifications.get(0)).putExtra("supReq", request.getValue());
        SupervisorApprovalActivity approval = Robolectric.buildActivity(SupervisorApprovalActivity.class, extras).setup().get();
        assertEquals("Rina Akter", ((TextView) approval.findViewById(ViewIds.tvFullName)).getText().toString());
        // The accept and reject buttons are visible because the request is still pending.
        assertEquals(View.VISIBLE, approval.findViewById(ViewIds.layoutButton).getVisibility());
        approval.findViewById(ViewIds.btnAccept).performClick();
        TestBackend.await(approval::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(approval).getResultCode());

        TestBackend.logIn(context, clerk);
        // Three rows: two supervisors and add-more. Row 1 is approved but not default, because the
        // first colleague was approved first.
        MultipleSupervisorActivity mine = mySupervisors(3);
        Supervisor approved = mine.supervisorList.get(1);
        assertEquals("Jamal Uddin", approved.getFullName());
        assertEquals(1, approved.getApproval_status());
        assertEquals(0, approved.is_default());
        // Tapping an approved row asks whether to make it default. After confirming, the list
        // reloads with row 1 as default. The server must then show link 1 as default and link 0 no
        // longer default.
        row(mine, 1).performClick();
        confirm(true);
        TestBackend.await(() -> mine.supervisorList.size() == 3 && mine.supervisorList.get(1).is_default() == 1);
        assertEquals(1, supervisorsOf(clerk).get(1).getAsJsonObject().get("is_default").getAsInt());
        assertEquals(0, supervisorsOf(clerk).get(0).getAsJsonObject().get("is_default").getAsInt());

        // the first row's view recycled for the add-more entry: a tap on the row itself asks nothing
        RecyclerView.ViewHolder recycled = holder(mine, 0);
        // The holder is rebound to position 2, the add-more row. getLatestDialog still returns the
        // dismissed confirmation, so the assertion passes only if the tap opened no new dialog.
        mine.adapter.bindViewHolder(recycled, 2);
        recycled.itemView.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void swipingRemovesOnlyAfterConfirming() throws Exception {
        JsonObject clerk = clerkAskingTwo("sup.remove.")[2];
        TestBackend.logIn(context, clerk);
        MultipleSupervisorActivity mine = mySupervisors(3);
        // The handler allows no drag directions and swipes to the left. onSwiped is called
        // directly instead of simulating the gesture.
        SwipeCallbackHandler swipe = new SwipeCallbackHandler(mine, 0, ItemTouchHelper.LEFT);

        // A cancelled swipe must change nothing, either on screen or on the server.
        swipe.onSwiped(holder(mine, 0), ItemTouchHelper.LEFT);
        confirm(false);
        assertEquals(3, mine.supervisorList.size());
        assertEquals(2, supervisorsOf(clerk).size());

        // After confirming, the server keeps only the second colleague, which shows that row 0 was
        // the one removed.
        swipe.onSwiped(holder(mine, 0), ItemTouchHelper.LEFT);
        confirm(true);
        TestBackend.await(() -> mine.supervisorList.size() == 2);
        JsonArray left = supervisorsOf(clerk);
        assertEquals(1, left.size());
        assertEquals("Jamal Uddin", left.get(0).getAsJsonObject().get("fullName").getAsString());
    }

    /** Two colleagues, and a clerk who has asked both (in that order) to be its supervisors. */
    private JsonObject[] clerkAskingTwo(String prefix) throws Exception {
        JsonObject[] people = {member(prefix + "first@example.com", "Karim Hossain"),
                member(prefix + "second@example.com", "Jamal Uddin"), member(prefix + "clerk@example.com", "Rina Akter")};
        // The clerk asks people[0] and then people[1]. The tests rely on the server listing the
        // links in that order.
        for (int i = 0; i < 2; i++)
            call(people[2], "supervisor/add_new_supervisor", "supervisor_id", people[i].get("user_id").getAsString());
        return people;
    }

    /** A verified account in organisation 1, so that colleagues find it. */
    private JsonObject member(String login, String name) throws Exception {
        return TestBackend.member(context, login, name);
    }

    private JsonObject call(JsonObject user, String route, String... more) throws Exception {
        return TestBackend.post(context, user, route, more);
    }

    private JsonArray supervisorsOf(JsonObject user) throws Exception {
        // Returns the data array of the user's supervisor links as the server holds them,
        // independent of any screen.
        return call(user, "supervisor/get_supervisors_by_user").getAsJsonArray("data");
    }

    /** The screen as the drawer opens it, once its list (with the add-more row) has arrived. */
    private MultipleSupervisorActivity mySupervisors(int rows) throws Exception {
        // A plain intent with no extras, which is how the drawer starts the screen.
        MultipleSupervisorActivity screen = Robolectric.buildActivity(MultipleSupervisorActivity.class,
                new Intent(context, MultipleSupervisorActivity.class)).setup().get();
        TestBackend.await(() -> screen.supervisorList.size() == rows);
        assertEquals(rows, screen.supervisorList.size());
        return screen;
    }

    private static View row(Activity screen, int position) {
        return holder(screen, position).itemView;
    }

    private static RecyclerView.ViewHolder holder(Activity screen, int position) {
        RecyclerView list = screen.findViewById(ViewIds.recycle_view);
        // Measuring and laying out again on every call lets the holders reflect the list's current
        // data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void confirm(boolean yes) throws Exception {
        // Dialogs may appear only after a server reply, so this waits for one to be showing. The
        // cast means it works only for MaterialDialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(yes ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
    }
}
