package app.attendance.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.Notice;
import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.TestBackend;
import app.common.GenerateAuthorizationCode;
import app.util.ResourceHelper;
import brarinia.prefs.LocalStore;

/** The first pages the data sources hand the paging library, from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    static class FirstPage<V> extends PageKeyedDataSource.LoadInitialCallback<Integer, V> {
        List<V> items;
        Integer nextKey;

        @Override
        public void onResult(List<V> data, int position, int totalCount, Integer previousKey, Integer nextKey) {
            onResult(data, previousKey, nextKey);
        }

        @Override
        public void onResult(List<V> data, Integer previousKey, Integer nextKey) {
            this.items = data;
            this.nextKey = nextKey;
        }

        FirstPage<V> await() throws InterruptedException {
            for (int i = 0; i < 250 && items == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("no first page", items);
            return this;
        }
    }

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.pointAppAt(context);
    }

    private JsonObject post(String route, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("device_key", "Not_Found");
        params.put("device_type", "2");
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet())
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ResourceHelper.getBaseUrl(context) + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", GenerateAuthorizationCode.generate(params));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), "success", reply.get("status").getAsString());
        return reply;
    }

    /** Registers a verified account and returns its user record. */
    private JsonObject register(String login, String name) throws Exception {
        String id = post("registration/send_otp", "username", login, "fullName", name, "password", "secret123")
                .getAsJsonObject("data").get("user_id").getAsString();
        return post("registration/submit_otp", "user_id", id, "otp", TestBackend.server().lastPin(login)).getAsJsonObject("data");
    }

    private void logIn(JsonObject user) {
        new LocalStore(context).saveUserData(new Gson().fromJson(user, UserData.class));
    }

    @Test
    public void noticesOfTheUsersOrganisation() throws Exception {
        JsonObject user = register("paging.notices@example.com", "Nadia Islam");
        post("add_and_assign_organization", "user_id", user.get("user_id").getAsString(),
                "session_key", user.get("session_key").getAsString(), "organizationId", "1");
        user.addProperty("organizationId", "1");
        logIn(user);

        FirstPage<Notice> page = new FirstPage<>();
        new NoticeDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false), page);
        page.await();

        // organisation 1 has 12 seeded notices: a full first page, then page 2
        assertEquals(10, page.items.size());
        assertEquals(Integer.valueOf(2), page.nextKey);
        Notice first = page.items.get(0);
        assertFalse(first.getTitle().isEmpty());
        assertFalse(first.getDetails().isEmpty());
        assertFalse(first.getCreated_at().isEmpty());
    }

    @Test
    public void notificationsOfTheUser() throws Exception {
        JsonObject boss = register("paging.boss@example.com", "Karim Hossain");
        JsonObject clerk = register("paging.clerk@example.com", "Rina Akter");
        post("supervisor/add_new_supervisor", "user_id", clerk.get("user_id").getAsString(),
                "session_key", clerk.get("session_key").getAsString(), "supervisor_id", boss.get("user_id").getAsString());
        logIn(boss);

        FirstPage<Notification> page = new FirstPage<>();
        new NotificationDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false), page);
        page.await();

        assertEquals(1, page.items.size());
        assertEquals("Supervisor request", page.items.get(0).getTitle());
        assertEquals("Rina Akter wants to add you as a supervisor", page.items.get(0).getBody());
        assertEquals(Integer.valueOf(2), page.nextKey);
    }

    @Test
    public void leaveHistoryGoesOnFromPageTwo() throws Exception {
        logIn(register("paging.leave@example.com", "Sumon Das"));

        FirstPage<Leave> page = new FirstPage<>();
        new LeaveDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false), page);
        page.await();

        // page 1 was loaded, so the next key must not ask for it again
        assertEquals(Integer.valueOf(2), page.nextKey);
    }
}
