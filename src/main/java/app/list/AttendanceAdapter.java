/*
 * Paged recycler adapter for attendance rows. Each row inflates single_attendance_item, binds its
 * Attendance into the row's data binding, and gets an AttendanceItemClickHandler that forwards the
 * row position to itemClickListener. setItemClickListener must be called before any row is
 * clicked, because the handler throws while the listener is still null.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.AttendanceViewHolder;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Attendance;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagedListAdapter;

/**
 * Items come from the superclass through getItem(position) and are compared with the shared
 * diffCallback.
 */
public final class AttendanceAdapter extends PagedListAdapter {
    public AttendanceAdapter() {
       // diffCallback is a static field, so it is initialized when the class loads, before any
       // constructor runs, and the superclass never receives null.
       super(diffCallback);
    }

    public final void setItemClickListener(AttendanceAdapter.AttendanceItemClickListener attendanceItemClick) {
        if (attendanceItemClick == null) {
            Intrinsics.checkNotNullParameter(null, "attendanceItemClick");
            throw null;
        } else {
            this.itemClickListener = attendanceItemClick;
        }
    }

    public interface AttendanceItemClickListener {
        void onItemClick(int position);
    }

    /**
     * AttendanceItemClickHandler reads this when a row is clicked, not when it is bound, so a
     * listener set after binding still takes effect.
     */
    public AttendanceAdapter.AttendanceItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        if (v == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(v.getContext()).inflate(R.layout.single_attendance_item, v, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new AttendanceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            AttendanceViewHolder dataView = (AttendanceViewHolder)holder;

            try {
                // The click handler is set first, so it always reports this position. Any exception
                // while binding is swallowed, and the row then keeps its earlier content.
                dataView.itemView.setOnClickListener(new AttendanceItemClickHandler(this, position));
                // With placeholders on, getItem returns null for a position whose page has not
                // loaded yet. That null is then bound into the row.
                Attendance attendance = (Attendance)this.getItem(position);
                ViewDataBinding dataBinding = dataView.getBinding();

                if (dataBinding != null) {
                    dataBinding.setVariable(10, attendance);
                }

                dataBinding = dataView.getBinding();
                if (dataBinding != null) {
                    dataBinding.executePendingBindings();
                }
            } catch (Exception e) {
            }
        }

        }



    /**
     * A single instance shared by all adapters. It is handed to the superclass so that page
     * updates are diffed by date and by content.
     */
    public static final AttendanceDiffCallback diffCallback = new AttendanceDiffCallback();


}
