/*
 * Click handler for the add button of a supervisor search row. It passes the row's bound position
 * to the adapter's listener when one is set, and otherwise ignores the click.
 */
package app.list;

import android.view.View;

public  final class SupervisorAddClickListener implements View.OnClickListener {

    public SupervisorAddClickListener(SupervisorSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        if(adapter.listener!= null) {
            adapter.listener.onItemSelected(position);
        }
    }

    public final SupervisorSearchAdapter adapter;
    public final int position;
}
