/*
 * Click handler on a LeaveViewActivity that submits an accept (count 0) or reject (count 1) for
 * the shown leave. It passes the leave, the action code and the user id to submitLeaveAction. Both
 * paths ignore taps while the activity is refreshing and check the network before submitting.
 */
package unnamed;

import android.view.View;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.LeaveViewActivity;

import app.common.ToastUtils;
import app.util.ResourceHelper;

public final class LeaveViewListener implements View.OnClickListener {
    public final Object obj;
    public final int count;
    public LeaveViewListener(int count, Object object) {
        this.count = count;
        this.obj = object;
    }
    @Override
    public final void onClick(View view) {
        switch(count){
            case 0 :
                // A tap while isRefreshing reports true is ignored with no message.
                if (!LeaveViewActivity.isRefreshing((LeaveViewActivity)obj)) {
                    // When ResourceHelper.isNetworkAvailable returns false, nothing is submitted and the connection-error toast
                    // is shown instead.
                    if (ResourceHelper.isNetworkAvailable((LeaveViewActivity)obj)) {
                        ((LeaveViewActivity)obj).submitLeaveAction(LeaveViewActivity.getLeave((LeaveViewActivity)obj), LeaveViewActivity.getActionAccept((LeaveViewActivity)obj), LeaveViewActivity.getUserId((LeaveViewActivity)obj));
                    } else {
                        ToastUtils.showToast((LeaveViewActivity)obj, ResourceHelper.getString((LeaveViewActivity)obj, R.string.connection_error));
                    }
                }
                break;
            case 1 :
                // Identical to case 0, except that getActionReject supplies the action code.
                if (!LeaveViewActivity.isRefreshing((LeaveViewActivity)obj)) {
                    if (ResourceHelper.isNetworkAvailable((LeaveViewActivity)obj)) {
                        ((LeaveViewActivity)obj).submitLeaveAction(LeaveViewActivity.getLeave((LeaveViewActivity)obj), LeaveViewActivity.getActionReject((LeaveViewActivity)obj), LeaveViewActivity.getUserId((LeaveViewActivity)obj));
                    } else {
                        ToastUtils.showToast((LeaveViewActivity)obj, ResourceHelper.getString((LeaveViewActivity)obj, R.string.connection_error));
                    }
                }
                break;
            default:
                // Counts other than 0 or 1 throw a NullPointerException.
                throw null;
        }

    }
}
