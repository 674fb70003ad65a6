package app.dialog;

import d.a.a.b_2;
import d.a.a.h_2;

public class NegativeClickListener implements h_2.j_2 {

    public final int position;
    public final DialogHelper owner;

    /**
     * Reports what 2 with the stored position, then dismisses; with no callback it only dismisses.
     */
    @Override
    public void a(h_2 dialog, b_2 which) {

        if (owner.callback != null)
            owner.callback.onSelected(2, position);
        dialog.dismiss();
    }

    public NegativeClickListener(DialogHelper dialogHelper, int position) {
        owner = dialogHelper;
        this.position = position;
    }
}
