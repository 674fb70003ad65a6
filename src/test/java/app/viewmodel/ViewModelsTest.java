package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.paging.PagedList;

import com.drarolia.brarinia.model.Notice;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class ViewModelsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noticeModelPagesNoticesAndReportsTheState() throws Exception {
        TestBackend.pointAppAt(context);
        JsonObject user = TestBackend.member(context, "models.notices@example.com", "Nadia Islam");
        TestBackend.logIn(context, user);

        NoticeViewModel model = new NoticeViewModel();
        PagedList<Notice>[] notices = new PagedList[1];
        Integer[] state = new Integer[1];
        model.getPagedList().observeForever(list -> notices[0] = list);
        model.getNetworkState().observeForever(value -> state[0] = value);
        TestBackend.await(() -> notices[0] != null && !notices[0].isEmpty());
        assertNotNull(notices[0]);
        assertEquals(10, notices[0].size());
        assertEquals(Integer.valueOf(200), state[0]);
    }
}
