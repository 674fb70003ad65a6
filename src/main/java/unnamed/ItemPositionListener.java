/*
 * Click handler that reports the stored value to a SupervisorListAdapter's listener through
 * onItemSelected.
 */
package unnamed;

import android.view.View;

import app.adapter.PositionListener;
import app.list.SupervisorListAdapter;

public final class ItemPositionListener implements View.OnClickListener {

    public final int i;
    public final int value;
    public final Object obj;

    public ItemPositionListener(int i, int value, Object obj) {
        this.i = i;
        this.value = value;
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
        // The branches for i of 1 and 0 are identical, so both report value; a null listener makes
        // the tap a no-op, and any other i throws a NullPointerException.
        if (i == 1) {
            PositionListener listener = ((SupervisorListAdapter) obj).listener;
            if (listener != null) {
                listener.onItemSelected(value);
            }
        } else if (i == 0) {
            PositionListener listener = ((SupervisorListAdapter) obj).listener;
            if (listener != null) {
                listener.onItemSelected(value);
            }
        } else {
            throw null;
        }

    }
}
