/*
 * Passes a click on a notification row to NotificationAdapter's listener with the position
 * captured at bind time, reading the listener from the adapter when the click happens.
 */
package app.list;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {

    public final  int position;
    public final  NotificationAdapter adapter;

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(position);
    }

    public NotificationClickListener(NotificationAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
