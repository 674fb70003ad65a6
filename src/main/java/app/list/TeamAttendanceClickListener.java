/*
 * Forwards a click on an attendance row to TeamAttendanceAdapter's itemClickListener with the
 * position captured at bind time, reading the listener from the adapter on each click rather than
 * when this object is built.
 */
package app.list;

import android.view.View;

public final class TeamAttendanceClickListener implements View.OnClickListener {
    public final  int position;
    public final  TeamAttendanceAdapter adapter;


    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemSelected(position);
    }

    public TeamAttendanceClickListener(TeamAttendanceAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
