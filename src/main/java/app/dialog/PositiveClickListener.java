/*
 * Positive-button handler that passes what 1 and its stored request code to the owner's callback,
 * if any, and then dismisses the dialog.
 */
package app.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class PositiveClickListener implements MaterialDialog.SingleButtonCallback {

    /**
     * Set from the requestCode passed to DialogHelper.showDialog.
     */
    public final int position;
    public final DialogHelper owner;

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {

        if (owner.callback != null)
            owner.callback.onSelected(1, position);
        dialog.dismiss();
    }

    public PositiveClickListener(DialogHelper dialogHelper, int position) {
        owner = dialogHelper;
        this.position = position;
    }
}
