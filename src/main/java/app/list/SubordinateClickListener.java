/*
 * Forwards a click on a subordinate row to SubordinateAdapter's itemClickListener with the
 * position from the last bind, and does nothing while that listener is null.
 */
package app.list;

import android.view.View;

public final class SubordinateClickListener implements View.OnClickListener {


    public final  int position;
    public final  SubordinateAdapter adapter;


    @Override
    public final void onClick(View v) {

        if (adapter.itemClickListener != null)
        {
            adapter.itemClickListener.onItemSelected(position);
        }

    }

    public SubordinateClickListener(SubordinateAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
