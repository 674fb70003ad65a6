/*
 * Click handler for one attendance row. It passes the position captured at bind time to the
 * adapter's itemClickListener.
 */
package app.list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final  class AttendanceItemClickHandler implements View.OnClickListener {
    public AttendanceItemClickHandler(AttendanceAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The listener is read at click time, so the most recently set one is used. If none was
        // ever set, the click throws an uninitialized-property exception.
        AttendanceAdapter.AttendanceItemClickListener listener = adapter.itemClickListener;
        listener = adapter.itemClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("attendanceItemClick");
            throw null;
        } else {
            listener.onItemClick(position);
        }
    }

    public final AttendanceAdapter adapter;
    public final int position;
}
