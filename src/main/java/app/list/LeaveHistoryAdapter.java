/*
 * Paged recycler adapter for leave history rows. Its superclass supplies the Leave items and diffs
 * them through LeaveDiffCallback. Each row inflates leave_view_item, binds its Leave, and forwards
 * clicks by position to itemClickListener through LeaveHistoryClickHandler. setItemClickListener
 * must be called before any row is clicked, because the handler throws while the listener is still
 * null.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewholder.LeaveViewHolder;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Leave;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagedListAdapter;

public final class LeaveHistoryAdapter extends PagedListAdapter {

    public LeaveHistoryAdapter() {
        // diffCallback is assigned in the static block, which runs before any constructor, so the
        // superclass never receives null.
        super(diffCallback);
    }

    public final void setItemClickListener(LeaveHistoryAdapter.LeaveItemClickListener lvHistoryItemClick) {
        if (lvHistoryItemClick == null) {
            Intrinsics.checkNotNullParameter(null, "lvHistoryItemClick");
            throw null;
        } else {
            this.itemClickListener = lvHistoryItemClick;
        }
    }

    public interface LeaveItemClickListener {
        void onItemClick(int position);
    }

    /**
     * LeaveHistoryClickHandler reads this when a row is clicked, so the listener can be set or
     * replaced after rows are bound.
     */
    public LeaveHistoryAdapter.LeaveItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
        if (v == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(v.getContext()).inflate(R.layout.leave_view_item, v, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new LeaveViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            LeaveViewHolder dataView = (LeaveViewHolder) holder;
            try {
                // The click handler is set first, so it always reports this position. Any exception
                // while binding is swallowed, and the row keeps its earlier content.
                dataView.itemView.setOnClickListener(new LeaveHistoryClickHandler(this, position));
                // With placeholders on, getItem returns null for a position whose page is not
                // loaded yet, and that null is then bound into the row.
                Leave leave = (Leave) this.getItem(position);
                ViewDataBinding dataBinding = dataView.getBinding();
                if (dataBinding != null) {
                    dataBinding.setVariable(5, leave);
                }

                dataBinding = dataView.getBinding();
                if (dataBinding != null) {
                    dataBinding.executePendingBindings();
                }
            }catch (Exception e){

            }

        }
    }

    /**
     * Assigned once in the static block and shared by every instance of the adapter.
     */
    public static final LeaveDiffCallback diffCallback;

    static {
        diffCallback = new LeaveDiffCallback();
    }
}
