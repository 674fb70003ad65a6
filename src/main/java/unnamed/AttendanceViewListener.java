/*
 * Click handler that runs one of three actions on an AttendanceViewActivity, chosen by count at
 * construction. It either starts LeaveApplicationActivity for a result or passes the accept or
 * reject code to submitAttendanceStatus. The accept and reject paths share the same guards: a tap
 * does nothing while the activity is refreshing, and with no network it shows a connection-error
 * toast instead of submitting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.AttendanceViewActivity;
import com.drarolia.brarinia.kotlin_activity.LeaveApplicationActivity;

import app.common.ToastUtils;
import app.util.ResourceHelper;

/**
 * 0 opens the leave form, 1 accepts and 2 rejects the attendance request. Any
 * other count throws a NullPointerException.
 */
public final class AttendanceViewListener implements View.OnClickListener {
    /**
     * Cast to AttendanceViewActivity in every case, so any other type fails with
     * ClassCastException on click.
     */
    public final Object obj;
    /**
     * Fixed at construction, so each instance always performs the same action.
     */
    public final int count;
    public AttendanceViewListener(int count, Object obj) {
        this.count = count;
        this.obj = obj;
    }
    @Override
    public final void onClick(View view) {
        switch(count){
            case 0 :
                // The form opens only when the attendance status is 4; with any other status the
                // tap does nothing.
                if (AttendanceViewActivity.getAttendance((AttendanceViewActivity)obj).getStatus() == 4) {
                    Intent intent = new Intent((AttendanceViewActivity)obj, LeaveApplicationActivity.class);
                    // The attendance date goes under the "date" key, and the activity's own
                    // request code lets its result callback recognise the reply.
                    intent.putExtra("date", AttendanceViewActivity.getAttendance((AttendanceViewActivity)obj).getDate());
                    ((AttendanceViewActivity)obj).startActivityForResult(intent, ((AttendanceViewActivity)obj).getAttendanceRequestCode());
                }
                break;
            case 1 :
                // A tap while isRefreshing reports true is dropped with no message.
                if (!AttendanceViewActivity.isRefreshing((AttendanceViewActivity)obj)) {
                    // When ResourceHelper.isNetworkAvailable returns false, no request is sent and the connection-error toast is
                    // shown instead.
                    if (ResourceHelper.isNetworkAvailable((AttendanceViewActivity)obj)) {
                        ((AttendanceViewActivity)obj).submitAttendanceStatus(AttendanceViewActivity.getAcceptCode((AttendanceViewActivity)obj));
                    } else {
                        ToastUtils.showToast((AttendanceViewActivity)obj, ResourceHelper.getString((AttendanceViewActivity)obj, R.string.connection_error));
                    }
                }
                break;
            case 2 :
                // Same guards as case 1; only the code passed to submitAttendanceStatus differs.
                if (!AttendanceViewActivity.isRefreshing((AttendanceViewActivity)obj)) {
                    if (ResourceHelper.isNetworkAvailable((AttendanceViewActivity)obj)) {
                        ((AttendanceViewActivity)obj).submitAttendanceStatus(AttendanceViewActivity.getRejectCode((AttendanceViewActivity)obj));
                    } else {
                        ToastUtils.showToast((AttendanceViewActivity)obj, ResourceHelper.getString((AttendanceViewActivity)obj, R.string.connection_error));
                    }
                }
                break;
            default:
                throw null;
        }
    }
}
