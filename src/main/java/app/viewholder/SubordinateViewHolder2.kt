package app.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubordinateBindingBase

class SubordinateViewHolder2 (view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Requires a binding already attached to the view; otherwise construction throws
     * TypeCastException.
     */
    val binding: SubordinateBindingBase = DataBindingUtil.getBinding<SubordinateBindingBase>(view)
        ?: throw TypeCastException("null cannot be cast to non-null type com.drarolia.brarinia.databinding.SingleSubordinateItemBinding")
}
