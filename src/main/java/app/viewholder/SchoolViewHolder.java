/*
 * Binds one school row once, in the constructor, and keeps its SchoolBinding. The public field and
 * getBinding expose that same object for the adapter to fill.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SchoolBinding;

import androidx.databinding.DataBindingUtil;

public final class SchoolViewHolder extends RecyclerView.ViewHolder {
    public final SchoolBinding binding;

    public final SchoolBinding getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException unless DataBindingUtil.bind returns a SchoolBinding for
     * itemView.
     */
    public SchoolViewHolder(View itemView) {
        super(itemView);
        this.binding = (SchoolBinding)DataBindingUtil.bind(itemView);
    }
}
