/*
 * Runs LeaveDataSource's paging calls against the test backend after a new account has logged in.
 * One test calls loadInitial and records the first page and its next key through FirstPage. The
 * other test ends the session by logging the same account in again and then calls loadAfter. It
 * checks that the failure lands in loadState and that no list is handed to the callback. Both
 * tests wait for the asynchronous reply with TestBackend.await before they assert.
 */
package app.attendance.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Leave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.TestBackend;

/** The first page the leave history source hands the paging library, from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both onResult forms end in the three-argument one, so the position and total count of the
     * counted form are dropped. Only the list and the next key are kept for the assertions.
     */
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

        /**
         * items is set only when a page arrives. If the wait ends with it still null,
         * assertNotNull fails with a clear message rather than a later null dereference.
         */
        void await() throws InterruptedException {
            TestBackend.await(() -> items != null);
            assertNotNull("no first page", items);
        }
    }

    @Test
    public void leaveHistoryGoesOnFromPageTwo() throws Exception {
        TestBackend.pointAppAt(context);
        TestBackend.logIn(context, TestBackend.register(context, "paging.leave@example.com", "Sumon Das"));

        FirstPage<Leave> page = new FirstPage<>();
        // The params ask for a load size of 10 with placeholders off.
        new LeaveDataSource().loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false), page);
        page.await();

        // page 1 was loaded, so the next key must not ask for it again
        assertEquals(Integer.valueOf(2), page.nextKey);
    }

    @Test
    public void aLaterLeavePageTheServerRefusesReportsTheErrorAndHandsOnNoList() throws Exception {
        TestBackend.pointAppAt(context);
        TestBackend.logIn(context, TestBackend.register(context, "paging.expired@example.com", "Mita Das"));
        // the same account logs in on another phone, which ends this session
        TestBackend.post(context, "login", "username", "paging.expired@example.com", "password", "secret123");

        LeaveDataSource source = new LeaveDataSource();
        List<List<Leave>> handed = new ArrayList<>();
        // LoadParams(2, 10) asks for page key 2 with 10 items, the page after the one loadInitial
        // would have fetched.
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(2, 10), new PageKeyedDataSource.LoadCallback<Integer, Leave>() {
            @Override
            public void onResult(List<Leave> data, Integer adjacentPageKey) {
                handed.add(data);
            }
        });
        // The wait ends on either outcome, an error state or a handed list, so a wrong path shows
        // up in the assertions below instead of stalling the wait.
        TestBackend.await(() -> source.loadState.getValue() != null || !handed.isEmpty());

        // loadState must hold exactly the source's own error code, boxed as an Integer to match
        // the LiveData value.
        assertEquals(Integer.valueOf(source.getErrorCode()), source.loadState.getValue());
        assertTrue(handed.isEmpty());
    }
}
