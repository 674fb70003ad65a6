/*
 * Binds a RecyclerView row to a SupervisorBinding when the holder is built. The cast throws
 * ClassCastException if bind yields another binding type.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SupervisorBinding;

import androidx.databinding.DataBindingUtil;

public final class SupervisorViewHolder extends RecyclerView.ViewHolder {
    public final SupervisorBinding binding;

    public SupervisorViewHolder(View itemView) {
        super(itemView);
        this.binding = (SupervisorBinding)DataBindingUtil.bind(itemView);
    }
}
