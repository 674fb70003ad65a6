package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SchoolBinding;

import b.k.e_2;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final SchoolBinding binding;

    public final SchoolBinding getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException unless e_2.a returns a SchoolBinding for itemView.
     */
    public NotificationViewHolder(View itemView) {
        super(itemView);
        this.binding = (SchoolBinding)e_2.a(itemView);
    }
}
