/*
 * Click handler on a SupervisorApprovalActivity that sends an accept (count 0) or reject (count 1)
 * through loadNotification. It passes the notification's ref id as a string, the requested user's
 * id and the matching code. Each path does nothing while isActionPendingOf reports true, and
 * exceptions from the call are printed, not propagated.
 */
package unnamed;

import android.view.View;

import com.drarolia.brarinia.kotlin_activity.SupervisorApprovalActivity;

public final class SupervisorApprovalListener implements View.OnClickListener {
    public final Object obj;
    public final int count;
    public SupervisorApprovalListener(int count , Object obj) {
        this.count = count;
        this.obj = obj;
    }
    @Override
    public final void onClick(View view) {
        switch (count){
            case 0 :
                // The pending check sits outside the try here, so an exception from
                // isActionPendingOf itself escapes the click handler.
                if (!SupervisorApprovalActivity.isActionPendingOf((SupervisorApprovalActivity)obj))
                    try {
                        ((SupervisorApprovalActivity)obj).loadNotification(String.valueOf(SupervisorApprovalActivity.getNotification((SupervisorApprovalActivity)obj).getRef_id()),
                                SupervisorApprovalActivity.getSupervisorRequest((SupervisorApprovalActivity)obj).getSupervisorRequestedWrapper().getUser_id(),
                                SupervisorApprovalActivity.getAcceptCode((SupervisorApprovalActivity)obj));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            case 1 :
                // Here the try also covers the pending check, so unlike case 0 its exceptions are
                // caught and printed.
                try {
                    if (!SupervisorApprovalActivity.isActionPendingOf((SupervisorApprovalActivity)obj)) {
                        ((SupervisorApprovalActivity)obj).loadNotification(String.valueOf(SupervisorApprovalActivity.getNotification((SupervisorApprovalActivity)obj).getRef_id()),
                                SupervisorApprovalActivity.getSupervisorRequest((SupervisorApprovalActivity)obj).getSupervisorRequestedWrapper().getUser_id(),
                                SupervisorApprovalActivity.getRejectCode((SupervisorApprovalActivity)obj));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                // Any other count throws a NullPointerException.
                throw null;
        }
    }
}
