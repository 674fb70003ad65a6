/*
 * Click handler that closes the leave application screen's image dialog.
 */
package app.attendance.listeners;

import android.app.Dialog;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.LeaveApplicationActivity;

public final class LeaveDialogDismissListener implements View.OnClickListener {

    public final LeaveApplicationActivity activity;

    @Override
    public final void onClick(View it) {
        Dialog imageDialog = activity.getImageDialog();
        // The dialog may not have been created yet, so null is checked before dismissing.
        if (imageDialog != null) {
            imageDialog.dismiss();
        }
    }

    public LeaveDialogDismissListener(LeaveApplicationActivity activity) {
        this.activity = activity;
    }

}
