package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LeaveItemBinding;

import b.k.e_2;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public final LeaveItemBinding binding;

    public final LeaveItemBinding getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException unless e_2.a returns a LeaveItemBinding for itemView.
     */
    public NoticeViewHolder(View itemView) {
        super(itemView);
        this.binding = (LeaveItemBinding)e_2.a(itemView);
    }
}
