/*
 * Holds the AddSupervisorBindingBase of one supervisor search result, bound once in the
 * constructor. The public final field and getBinding give the adapter the same binding object.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AddSupervisorBindingBase;

import androidx.databinding.DataBindingUtil;

public final class SupervisorSearchViewHolder extends RecyclerView.ViewHolder {
    public final AddSupervisorBindingBase binding;

    public final AddSupervisorBindingBase getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException here unless DataBindingUtil.bind returns an
     * AddSupervisorBindingBase for itemView.
     */
    public SupervisorSearchViewHolder(View itemView) {
        super(itemView);
        this.binding = (AddSupervisorBindingBase)DataBindingUtil.bind(itemView);
    }
}
