package app.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddFileBinding

class AddFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The view must be a data-binding row, or construction throws TypeCastException.
     */
    @JvmField
    val binding: AddFileBinding = DataBindingUtil.bind<AddFileBinding>(view)
        ?: throw TypeCastException("null cannot be cast to non-null type com.drarolia.brarinia.databinding.SingleAddFileBinding")
}
