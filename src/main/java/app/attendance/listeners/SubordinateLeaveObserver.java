/*
 * Takes each observed value as a PagedList, stores it on the subordinate leave activity with
 * setPagedList, and submits it to that activity's adapter when one exists.
 */
package app.attendance.listeners;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.lifecycle.Observer;

import com.drarolia.brarinia.kotlin_activity.SubordinateLeaveActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SubordinateLeaveObserver<T> implements Observer<T> {
    public final SubordinateLeaveActivity activity;

    public SubordinateLeaveObserver(SubordinateLeaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(T value) {
        // A value of another type throws ClassCastException; a null passes the cast but fails at
        // size() below.
        PagedList it = (PagedList) value;
        StringBuilder sizeBuilder = (new StringBuilder()).append("Size ");
        String paramName = "it";
        String sizeText = sizeBuilder.append(it.size()).toString();
        // Stored before the adapter check, so the activity keeps the latest list even while no
        // adapter is set.
        activity.setPagedList(it);
        Intrinsics.checkExpressionValueIsNotNull(it, paramName);
        PagedListAdapter adapter = SubordinateLeaveActivity.getAdapter(activity);
        // Until the activity has an adapter, nothing is shown.
        if (adapter != null) {
            adapter.submitList(it);
        }
    }
}
