/*
 * Click handler for one leave history row. It passes its bound position to the adapter's
 * itemClickListener, which is read at click time, and it throws an uninitialized-property
 * exception if no listener was ever set.
 */
package app.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveHistoryClickHandler implements View.OnClickListener {
    public LeaveHistoryClickHandler(LeaveHistoryAdapter adapter,int position) {
       this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        LeaveHistoryAdapter.LeaveItemClickListener listener = this.adapter.itemClickListener;
        listener = this.adapter.itemClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lvHistoryItemClick");
            throw null;
        } else {
            listener.onItemClick(this.position);
        }
    }

    public final LeaveHistoryAdapter adapter;
    public final int position;
}
