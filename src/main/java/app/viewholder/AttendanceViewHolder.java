package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AddSupervisorBindingBase;

import b.k.e_2;

public final class AttendanceViewHolder extends RecyclerView.ViewHolder {
    public final AddSupervisorBindingBase binding;

    public final AddSupervisorBindingBase getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException here unless e_2.a returns an AddSupervisorBindingBase for
     * itemView.
     */
    public AttendanceViewHolder(View itemView) {
        super(itemView);
        this.binding = (AddSupervisorBindingBase)e_2.a(itemView);
    }
}
