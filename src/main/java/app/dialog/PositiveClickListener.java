package app.dialog;

import d.a.a.b_2;
import d.a.a.h_2;

public class PositiveClickListener implements h_2.j_2 {

    public final int position;
    public final DialogHelper owner;

    /**
     * Reports what 1 with the stored position, then dismisses; with no callback it only dismisses.
     */
    @Override
    public void a(h_2 dialog, b_2 which) {

        if (owner.callback != null)
            owner.callback.onSelected(1, position);
        dialog.dismiss();
    }

    public PositiveClickListener(DialogHelper dialogHelper, int position) {
        owner = dialogHelper;
        this.position = position;
    }
}
