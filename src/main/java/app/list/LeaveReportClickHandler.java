/*
 * Click handler for one leave report row. It forwards its bound position to the adapter's
 * listener, read at click time, and ignores the click when no listener is set.
 */
package app.list;

import android.view.View;

import app.adapter.PositionListener;

public final class LeaveReportClickHandler implements View.OnClickListener {
    public LeaveReportClickHandler(LeaveReportAdapter adapter,int position) {
     this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        PositionListener listener = this.adapter.listener;
        if (listener != null && listener != null) {
            listener.onItemSelected(this.position);
        }
    }

    public final LeaveReportAdapter adapter;
    public final int position;
}
