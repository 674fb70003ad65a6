package app.attendance.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.Notice;
import com.drarolia.brarinia.model.Notification;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.TestBackend;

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
            TestBackend.await(() -> items != null);
            assertNotNull("no first page", items);
            return this;
        }
    }

    @Before
    public void pointAtBackend() throws Exception {
        TestBackend.pointAppAt(context);
    }

    @Test
    public void noticesOfTheUsersOrganisation() throws Exception {
        JsonObject user = TestBackend.member(context, "paging.notices@example.com", "Nadia Islam");
        TestBackend.logIn(context, user);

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
        JsonObject boss = TestBackend.register(context, "paging.boss@example.com", "Karim Hossain");
        JsonObject clerk = TestBackend.register(context, "paging.clerk@example.com", "Rina Akter");
        TestBackend.post(context, "supervisor/add_new_supervisor", "user_id", clerk.get("user_id").getAsString(),
                "session_key", clerk.get("session_key").getAsString(), "supervisor_id", boss.get("user_id").getAsString());
        TestBackend.logIn(context, boss);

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
        TestBackend.logIn(context, TestBackend.register(context, "paging.leave@example.com", "Sumon Das"));

        FirstPage<Leave> page = new FirstPage<>();
        new LeaveDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false), page);
        page.await();

        // page 1 was loaded, so the next key must not ask for it again
        assertEquals(Integer.valueOf(2), page.nextKey);
    }
}
