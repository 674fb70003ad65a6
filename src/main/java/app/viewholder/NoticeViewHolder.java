package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NoticeBindingBase;

import androidx.databinding.DataBindingUtil;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public final NoticeBindingBase binding;

    public final NoticeBindingBase getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException at construction unless DataBindingUtil.bind returns a
     * NoticeBindingBase for itemView.
     */
    public NoticeViewHolder(View itemView) {
        super(itemView);
        this.binding = (NoticeBindingBase)DataBindingUtil.bind(itemView);
    }
}
