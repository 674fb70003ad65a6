package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.AttendanceViewHolder2;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Attendance;

import j.b.b.d_2;

/**
 * Items come from the superclass through a(position) and are compared with the shared
 * diffCallback.
 */
public final class AttendanceAdapter extends b.t.s {
    public AttendanceAdapter() {
       // diffCallback is a static field, so it is set before any instance is built.
       super(diffCallback);
    }

    /**
     * A null listener throws. If none is ever set, row taps throw in AttendanceItemClickHandler.
     */
    public final void setItemClickListener(AttendanceAdapter.AttendanceItemClickListener attendanceItemClick) {
        if (attendanceItemClick == null) {
            d_2.a("attendanceItemClick");
            throw null;
        } else {
            this.itemClickListener = attendanceItemClick;
        }
    }

    public interface AttendanceItemClickListener {
        void onItemClick(int position);
    }

    public AttendanceAdapter.AttendanceItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        if (v == null) {
            d_2.a("parent");
            throw null;
        } else {
            View view = LayoutInflater.from(v.getContext()).inflate(R.layout.single_attendance_item, v, false);
            d_2.a(view, "view");
            return (RecyclerView.ViewHolder)(new AttendanceViewHolder2(view));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        if (holder == null) {
            d_2.a("holder");
            throw null;
        } else {
            AttendanceViewHolder2 dataView = (AttendanceViewHolder2)holder;

            try {
                // Any exception while binding is swallowed. The row then keeps its earlier content
                // and click handler.
                Attendance attendance = (Attendance)this.a(position);
                ViewDataBinding dataBinding = (ViewDataBinding)dataView.getBinding();

                if (dataBinding != null) {
                    dataBinding.setVariable(10, attendance);
                }

                dataBinding = (ViewDataBinding)dataView.getBinding();
                if (dataBinding != null) {
                    dataBinding.b();
                }
                dataView.itemView.setOnClickListener(new AttendanceItemClickHandler(this, position));
            } catch (Exception e) {
            }
        }

        }



    public static final AttendanceDiffCallback diffCallback = new AttendanceDiffCallback();


}
