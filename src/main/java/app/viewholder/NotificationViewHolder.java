/*
 * Keeps a RecyclerView row together with a NotificationBindingBase. The binding is made once, at
 * construction, so row data can be set through it without looking up views again.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationBindingBase;

import androidx.databinding.DataBindingUtil;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationBindingBase binding;

    /**
     * Returns the same object as the public binding field.
     */
    public final NotificationBindingBase getBinding() {
        return this.binding;
    }

    /**
     * The cast throws ClassCastException at construction unless DataBindingUtil.bind returns a
     * NotificationBindingBase for itemView.
     */
    public NotificationViewHolder(View itemView) {
        super(itemView);
        this.binding = (NotificationBindingBase)DataBindingUtil.bind(itemView);
    }
}
