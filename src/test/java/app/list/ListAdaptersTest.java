package app.list;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.drarolia.brarinia.model.AddFile;
import com.drarolia.brarinia.model.AddSupervisor;
import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.Notice;
import com.drarolia.brarinia.model.Notification;
import com.drarolia.brarinia.model.School;
import com.drarolia.brarinia.model.Subordinate;
import com.drarolia.brarinia.model.Supervisor;
import com.drarolia.brarinia.model.TeamAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pagedAdaptersShowTheirItemsFields() {
        Notice notice = new Notice();
        notice.setTitle("Office closed");
        notice.setCreated_at("Jan 05,24");
        assertShows(pagedRowOf(new NoticeBoardAdapter(), notice), "Office closed", "Jan 05,24");

        Notification notification = new Notification();
        notification.setTitle("Leave approved");
        notification.setBody("Your leave was approved");
        assertShows(pagedRowOf(new NotificationAdapter(), notification), "Leave approved", "Your leave was approved");

        Leave leave = new Leave();
        leave.getLeaveType().setTitle("Sick leave");
        leave.setStartDate("Jan 01,24");
        leave.setEndDate("Jan 03,24");
        assertShows(pagedRowOf(new LeaveHistoryAdapter(), leave), "Sick leave", "Jan 01,24 to Jan 03,24");

        Attendance attendance = new Attendance();
        attendance.setStatus_text("Present");
        attendance.setCheckin_color("#2E7D32");
        attendance.setCheckout_color("#C62828");
        assertShows(pagedRowOf(new AttendanceAdapter(), attendance), "Present");
    }

    @Test
    public void plainAdaptersShowTheirItemsFields() {
        assertShows(rowOf(new SchoolAdapter(context, new ArrayList<>(Collections.singletonList(new School(7, "Green School"))))), "Green School");

        Leave leave = new Leave();
        leave.getLeaveType().setTitle("Casual leave");
        leave.setStartDate("Feb 01,24");
        leave.setEndDate("Feb 02,24");
        assertShows(rowOf(new LeaveReportAdapter(Collections.singletonList(leave))), "Casual leave", "Feb 01,24 to Feb 02,24");

        assertShows(rowOf(new AddFileAdapter(new ArrayList<>(Collections.singletonList(new AddFile("leave.pdf", "/tmp/leave.pdf", 1))))), "leave.pdf");

        AddSupervisor found = new AddSupervisor();
        found.setFullName("Rahim Uddin");
        found.setUserName("rahim");
        assertShows(rowOf(new SupervisorSearchAdapter(new ArrayList<>(Collections.singletonList(found)))), "Rahim Uddin", "rahim");

        Supervisor supervisor = new Supervisor();
        supervisor.setFullName("Karim Ali");
        supervisor.setUserName("karim");
        assertShows(rowOf(new SupervisorListAdapter(new ArrayList<>(Collections.singletonList(supervisor)))), "Karim Ali", "karim");

        Subordinate subordinate = new Subordinate();
        subordinate.getRequestedUserData().setFullName("Salma Begum");
        assertShows(rowOf(new SubordinateAdapter(Collections.singletonList(subordinate))), "Salma");

        TeamAttendance member = new TeamAttendance();
        member.setName("Nasir Hossain");
        assertShows(rowOf(new TeamAttendanceAdapter(Collections.singletonList(member))), "Nasir Hossain");
    }

    /** The row of a paged adapter that holds the one item. */
    @SuppressWarnings("unchecked")
    private View pagedRowOf(PagedListAdapter adapter, Object item) {
        PositionalDataSource<Object> source = new PositionalDataSource<Object>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<Object> callback) {
                callback.onResult(Collections.singletonList(item), 0, 1);
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<Object> callback) {
                callback.onResult(Collections.emptyList());
            }
        };
        adapter.submitList(new PagedList.Builder<>(source, 10).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build());
        return rowOf(adapter);
    }

    /** The first row as the adapter creates and binds it. */
    @SuppressWarnings("unchecked")
    private View rowOf(RecyclerView.Adapter adapter) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static void assertShows(View row, String... texts) {
        List<String> shown = new ArrayList<>();
        collectTexts(row, shown);
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
