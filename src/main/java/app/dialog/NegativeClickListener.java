/*
 * Negative-button handler that reports what 2 and the stored request code to the owning
 * DialogHelper's callback, then dismisses the dialog.
 */
package app.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class NegativeClickListener implements MaterialDialog.SingleButtonCallback {

    public final int position;
    public final DialogHelper owner;

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        if (owner.callback != null)
            owner.callback.onSelected(2, position);
        // Dismissal happens even when no callback is set.
        dialog.dismiss();
    }

    public NegativeClickListener(DialogHelper dialogHelper, int position) {
        owner = dialogHelper;
        this.position = position;
    }
}
