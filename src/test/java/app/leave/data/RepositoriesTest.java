package app.leave.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.drarolia.brarinia.model.TeamAttendanceMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void teamAttendanceReplyReachesItsLiveData() throws Exception {
        TestBackend.pointAppAt(context);
        TestBackend.logIn(context, TestBackend.register(context, "repo.boss@example.com", "Karim Hossain"));

        TeamAttendanceRepository repository = new TeamAttendanceRepository();
        MutableLiveData<TeamAttendanceMain> team = repository.getTeamAttendance(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        TestBackend.await(() -> team.getValue() != null);
        assertNotNull(team.getValue());
        assertEquals(Integer.valueOf(repository.getSuccessCode()), repository.loadingState.getValue());
    }
}
