/*
 * Holds the data binding of one attendance row. The row is bound once, when the holder is created,
 * so the adapter can fill it through binding without looking views up again.
 */
package app.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttendanceBindingBase

class AttendanceViewHolder (itemView : View): RecyclerView.ViewHolder(itemView) {

    /**
     * itemView must be a data-binding row; otherwise construction throws TypeCastException.
     */
    val binding :  AttendanceBindingBase = DataBindingUtil.bind<AttendanceBindingBase>(itemView)
        ?: throw TypeCastException("null cannot be cast to non-null type com.drarolia.brarinia.databinding.SingleAttendanceItemBinding")

}
