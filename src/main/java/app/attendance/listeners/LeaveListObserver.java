/*
 * Receives a wrapper of leave reports for the leave screen. It stores the wrapper on the activity
 * and refreshes the report adapter's rows from it.
 */
package app.attendance.listeners;

import androidx.lifecycle.Observer;
import app.list.LeaveReportAdapter;
import com.drarolia.brarinia.kotlin_activity.LeaveActivity;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveWrapper;

import java.util.List;

public final class LeaveListObserver<T> implements Observer<T> {

    public final LeaveActivity activity;

    @Override
    public final void onChanged(T t) {
        LeaveWrapper leaveWrapper = (LeaveWrapper) t;
        activity.setLeaveWrapper(leaveWrapper);
        LeaveReportAdapter adapter = LeaveActivity.getAdapter(activity);
        if (adapter != null) {
            List<Leave> leaveList = leaveWrapper.getLeaveList();
            // The adapter's list field is replaced directly rather than merged.
            // notifyDataSetChanged therefore redraws every row, because no per-row diff is
            // computed.
            adapter.leaves = leaveList;
            adapter.notifyDataSetChanged();
        }
    }

    public LeaveListObserver(LeaveActivity activity) {
        this.activity = activity;
    }

}
