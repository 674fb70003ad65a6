/*
 * Click handler that dismisses the leave view screen's dialog.
 */
package app.attendance.listeners;

import android.app.Dialog;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.LeaveViewActivity;

public final class LeaveViewDismissListener implements View.OnClickListener {

    public final LeaveViewActivity activity;

    @Override
    public final void onClick(View it) {
        Dialog dialog = activity.getDialog();
        // getDialog() may return null before the dialog exists, so dismiss is guarded.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public LeaveViewDismissListener(LeaveViewActivity activity) {
        this.activity = activity;
    }

}
