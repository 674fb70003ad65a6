/*
 * Forwards a click on a school row to SchoolAdapter's listener with the row's bound position; when
 * no listener is set the click is dropped, because the field is checked on each click.
 */
package app.list;

import android.view.View;

public final class SchoolClickListener implements View.OnClickListener {

    public final  int position;
    public final  SchoolAdapter adapter;


    @Override
    public final void onClick(View v) {
        SchoolAdapter.OnSchoolClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public SchoolClickListener(SchoolAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
