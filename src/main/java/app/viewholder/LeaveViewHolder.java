/*
 * Keeps a RecyclerView row together with its LeaveCardBinding. The binding is created once, in the
 * constructor, so an adapter can fill the row through binding on each rebind.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LeaveCardBinding;

import androidx.databinding.DataBindingUtil;

public final class LeaveViewHolder extends RecyclerView.ViewHolder {
    public final LeaveCardBinding binding;

    /**
     * Returns the same object as the public binding field.
     */
    public final LeaveCardBinding getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException unless DataBindingUtil.bind returns a LeaveCardBinding for
     * itemView.
     */
    public LeaveViewHolder(View itemView) {
        super(itemView);
        this.binding = (LeaveCardBinding)DataBindingUtil.bind(itemView);
    }
}
