/*
 * Relays a click on one notice row to the adapter's OnNoticeClickListener with the position the
 * row had when it was bound; the listener is looked up afresh on every click.
 */
package app.list;

import android.view.View;

public final class NoticeClickListener implements View.OnClickListener {
    public final  int position;
    public final  NoticeBoardAdapter adapter;


    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(position);
    }

    public NoticeClickListener(NoticeBoardAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }
}
