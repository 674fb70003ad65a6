/*
 * Covers the notice board, notice details, the attachment viewer, the notification inbox and
 * Firebase push handling, each against the backend that @Before points the app at. Accounts made
 * with member see the organisation's notices in these tests, while accounts from register see
 * none. The helpers open fully set-up screens, post authenticated requests and return only the
 * reply's data object, and tap list rows once they are bound. Push tests call
 * MyFirebaseMessagingService directly and read the posted notifications back from the shadow
 * NotificationManager.
 */
package com.drarolia.brarinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.kotlin_activity.*;
import com.drarolia.brarinia.model.Leave;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.TestBackend;
import app.core.ViewIds;
import stubserver.StubServer;

/** Notice board, notice details, web pages, notifications and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticesAndNotificationsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.pointAppAt(context);
    }

    private JsonObject member(String login, String name) throws Exception {
        return TestBackend.member(context, login, name);
    }

    private JsonObject post(JsonObject user, String route, String... more) throws Exception {
        // The varargs are passed on unchanged, as key/value pairs in the calls below, and only the
        // reply's "data" object is returned.
        return TestBackend.post(context, user, route, more).getAsJsonObject("data");
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent means the screen's plain launch intent.
        return Robolectric.buildActivity(screen, intent == null ? new Intent(context, screen) : intent).setup().get();
    }

    private static void tapRow(RecyclerView list, int position) throws Exception {
        // Clicking a row before it is bound would dereference a null holder, so the tap waits for
        // the holder first.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void noticeBoardOpensANoticeAndItsAttachment() throws Exception {
        TestBackend.logIn(context, member("notice.reader@example.com", "Lima Khatun"));
        NoticeActivity board = open(NoticeActivity.class, null);
        tapRow(board.findViewById(ViewIds.recycle_view), 0);
        // The first notice on the board must carry the expected title.
        assertEquals("Annual examination routine", board.pgList.get(0).getTitle());
        // the organisation's 12 notices: a full page 1, then page 2 (not page 1 again)
        TestBackend.await(() -> board.pgList.getLoadedCount() > 10);
        // Exactly 12 notices means the second page was appended once and page 1 was not loaded
        // twice.
        assertEquals(12, board.pgList.getLoadedCount());
        assertFalse(board.getSwipeRefreshLayout().isRefreshing());

        // The details screen opens with the intent the board started when the first row was
        // tapped.
        NoticeDetailsActivity details = open(NoticeDetailsActivity.class, shadowOf(board).getNextStartedActivity());
        // The notice's details text is handed to the WebView as data through loadData.
        assertEquals(board.pgList.get(0).getDetails(), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadData().data);
        TextView attachment = details.findViewById(R.id.tvUrl);
        assertEquals("annual-exam-routine.pdf", attachment.getText().toString());

        attachment.performClick();
        // Tapping the attachment opens a viewer with the intent the details screen started.
        ViewInWebViewActivity viewer = open(ViewInWebViewActivity.class, shadowOf(details).getNextStartedActivity());
        String url = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
        // The viewer wraps the uploaded file's address in the Google Docs viewer with
        // embedded=true, so the attachment renders inside the WebView.
        assertTrue(url, url.matches("http://docs\\.google\\.com/gview\\?embedded=true&url=http://.*/uploads/annual-exam-routine\\.pdf"));
    }

    @Test
    public void noticeBoardOfAnOrganisationWithNoneShowsTheErrorLayout() throws Exception {
        TestBackend.logIn(context, TestBackend.register(context, "notice.none@example.com", "Rupa Sen"));
        View error = open(NoticeActivity.class, null).findViewById(ViewIds.layoutError);
        // With no notices for the organisation, the error layout must become visible once the
        // reply is handled.
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void leaveRequestNotificationOpensThatLeave() throws Exception {
        JsonObject boss = member("notify.boss@example.com", "Karim Hossain");
        JsonObject clerk = member("notify.clerk@example.com", "Rina Akter");
        // The clerk asks to have the boss as supervisor, which leaves a notification for the boss.
        post(clerk, "supervisor/add_new_supervisor", "supervisor_id", boss.get("user_id").getAsString());
        // The boss approves using the ref_id of that notification. The clerk then applies for
        // leave, and the new leave's id is kept for the final check.
        String link = post(boss, "notification/list").getAsJsonArray("data").get(0).getAsJsonObject().get("ref_id").getAsString();
        post(boss, "supervisor/approve_subordinate", "usr_sup_id", link, "approve_status", "1");
        String leave = post(clerk, "leave/add", "leave_type_id", "1", "from_date", "2026-12-20", "to_date", "2026-12-21",
                "day_type", "1", "leave_reason", "Family visit").get("id").getAsString();
        TestBackend.logIn(context, boss);

        NotificationActivity inbox = open(NotificationActivity.class, null);
        RecyclerView list = inbox.findViewById(ViewIds.recycle_view);
        // The boss now has two notifications, and the newest, the leave request, comes first.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Leave request", inbox.pgList.get(0).getTitle());
        assertEquals("Supervisor request", inbox.pgList.get(1).getTitle());

        tapRow(list, 0);
        // Peeking waits without taking the intent. getNextStartedActivityForResult then takes it,
        // showing the leave screen was started for a result.
        TestBackend.await(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Intent opened = shadowOf(inbox).getNextStartedActivityForResult().intent;
        assertEquals(LeaveViewActivity.class.getName(), opened.getComponent().getClassName());
        // The Leave passed as the "leave" extra must be the one created above.
        assertEquals(leave, String.valueOf(((Leave) opened.getSerializableExtra("leave")).leaveId));
    }

    @Test
    public void noNotificationsShowTheErrorLayout() throws Exception {
        TestBackend.logIn(context, TestBackend.register(context, "notify.none@example.com", "Sumi Roy"));
        View error = open(NotificationActivity.class, null).findViewById(ViewIds.layoutError);
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    /**
     * Delivers a data message of type "3" with English and Bengali titles and bodies. It returns
     * every notification posted so far, so the counts add up across calls within one test.
     */
    private List<Notification> push(String receiver) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@gcm.googleapis.com")
                .addData("type", "3").addData("receiverid", receiver).addData("title", "Leave request").addData("body", "Rina asks for leave")
                .addData("title_bn", "ছুটির আবেদন").addData("body_bn", "রিনা ছুটি চান").build());
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void dataMessageNotifiesOnlyTheLoggedInReceiverInTheirLanguage() throws Exception {
        JsonObject user = TestBackend.register(context, "push.user@example.com", "Mita Das");
        TestBackend.logIn(context, user);
        // Writes the logged-in flag and Bengali as the language straight into the app's
        // preferences, so the service reads them as the device's current state.
        context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("is_logged", true).putString("language", "bn").commit();

        // A receiver id that is not the logged-in user's posts no notification.
        assertEquals(0, push("999").size());
        List<Notification> posted = push(user.get("user_id").getAsString());
        assertEquals(1, posted.size());
        // The one notification for the logged-in receiver uses the Bengali title.
        assertEquals("ছুটির আবেদন", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Tapping the notification opens the dashboard.
        assertEquals(DashboardActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void newTokenIsSentAsDeviceKey() throws Exception {
        TestBackend.logIn(context, member("push.token@example.com", "Tania Sultana"));
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-15");

        StubServer server = TestBackend.server();
        open(NoticeActivity.class, null);
        // The new token reaches the server as this account's device key by the time a screen is
        // open and has talked to the backend, so the test waits on the server side.
        TestBackend.await(() -> "token-15".equals(server.deviceKey("push.token@example.com")));
        assertEquals("token-15", server.deviceKey("push.token@example.com"));
    }
}
