package app.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttendanceBindingBase

class AttendanceViewHolder2 (itemView : View): RecyclerView.ViewHolder(itemView) {

    /**
     * Requires a binding already attached to itemView; otherwise construction throws
     * TypeCastException.
     */
    val binding :  AttendanceBindingBase = DataBindingUtil.getBinding<AttendanceBindingBase>(itemView)
        ?: throw TypeCastException("null cannot be cast to non-null type com.drarolia.brarinia.databinding.SingleAttendanceItemBinding")

}
