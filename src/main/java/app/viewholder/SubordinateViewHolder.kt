/*
 * Holds the binding of one subordinate row, bound as the holder is built. @JvmField makes binding
 * a plain public field for Java callers, with no getter.
 */
package app.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SubordinateBindingBase

class SubordinateViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    /**
     * the view must be a data-binding row; otherwise construction throws TypeCastException.
     */
    @JvmField
    val binding: SubordinateBindingBase = DataBindingUtil.bind<SubordinateBindingBase>(view)
        ?: throw TypeCastException("null cannot be cast to non-null type com.drarolia.brarinia.databinding.SingleSubordinateItemBinding")
}
