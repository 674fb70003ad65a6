package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AddSupervisorBindingBase;

import androidx.databinding.DataBindingUtil;

public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
    public final AddSupervisorBindingBase binding;

    public final AddSupervisorBindingBase getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException here unless DataBindingUtil.bind returns an
     * AddSupervisorBindingBase for itemView.
     */
    public AttendanceViewHolder(View itemView) {
        super(itemView);
        this.binding = (AddSupervisorBindingBase)DataBindingUtil.bind(itemView);
    }
}
