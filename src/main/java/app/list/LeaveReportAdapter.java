/*
 * Plain recycler adapter that shows every Leave in a given list as a leave_report_item row. Each
 * bound row binds its Leave. On click, the row reports its position through
 * LeaveReportClickHandler to the optional PositionListener. A listener is not required: clicks
 * made while none is set do nothing.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PositionListener;
import app.di.DaggerDataComponent;
import app.viewholder.LeaveReportViewHolder;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Leave;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveReportAdapter extends RecyclerView.Adapter {
    public LeaveReportAdapter(List<Leave> leaveReportList) {
        if (leaveReportList == null) {
            Intrinsics.checkNotNullParameter(null, "leaveReportList");
            throw null;
        }

        Context mContext = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();
        // The caller's list is kept by reference, so changes to it appear only after a notify
        // call.
        this.leaves = leaveReportList;
    }

    /**
     * Optional and public. The click handler reads it at click time, so it may be set or replaced
     * at any moment.
     */
    public PositionListener listener;

    /**
     * This empty list is replaced in the constructor, because field initializers run before the
     * constructor body.
     */
    public List<Leave> leaves = new ArrayList<>();

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        if (vgroup == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            View view = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.leave_report_item, vgroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…port_item, parent, false)");
            // LeaveReportViewHolder holds the leave_report_item rows.
            return new LeaveReportViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            LeaveReportViewHolder dataView = (LeaveReportViewHolder)holder;
            // position runs from 0 to leaves.size() - 1, as set by getItemCount.
            Leave leave = this.leaves.get(position);
            ViewDataBinding dataBinding = dataView.getBinding();
            if (dataBinding != null) {
                dataBinding.setVariable(5, leave);
            }

            dataBinding = dataView.getBinding();
            if (dataBinding != null) {
                dataBinding.executePendingBindings();
            }

            // A new handler is set on every bind, replacing the one from the row's previous
            // position.
            dataView.itemView.setOnClickListener(new LeaveReportClickHandler(this, position));
        }
    }
}
