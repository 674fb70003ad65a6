/*
 * Keeps one leave row's LeaveItemBinding, created from itemView in the constructor. The public
 * final field and getBinding return the same object, so callers may use either.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LeaveItemBinding;

import androidx.databinding.DataBindingUtil;

public final class LeaveReportViewHolder extends RecyclerView.ViewHolder {
    public final LeaveItemBinding binding;

    public final LeaveItemBinding getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException unless DataBindingUtil.bind returns a LeaveItemBinding for
     * itemView.
     */
    public LeaveReportViewHolder(View itemView) {
        super(itemView);
        this.binding = (LeaveItemBinding)DataBindingUtil.bind(itemView);
    }
}
