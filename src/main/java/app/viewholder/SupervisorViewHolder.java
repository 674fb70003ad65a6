package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NoticeBindingBase;

import b.k.e_2;

public final class SupervisorViewHolder extends RecyclerView.ViewHolder {
    public final NoticeBindingBase binding;

    public final NoticeBindingBase getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException at construction unless e_2.a returns a NoticeBindingBase
     * for itemView.
     */
    public SupervisorViewHolder(View itemView) {
        super(itemView);
        this.binding = (NoticeBindingBase)e_2.a(itemView);
    }
}
