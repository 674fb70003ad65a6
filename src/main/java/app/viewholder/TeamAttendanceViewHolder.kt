/*
 * Holds the data binding for one team attendance row in a RecyclerView, bound once when the holder
 * is built from its item view.
 */
package app.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TeamAttendanceBindingBase

class TeamAttendanceViewHolder(itemView : View): RecyclerView.ViewHolder(itemView) {

    /**
     * itemView must be a data-binding row; otherwise construction throws TypeCastException.
     */
    val binding : TeamAttendanceBindingBase = DataBindingUtil.bind<TeamAttendanceBindingBase>(itemView)
        ?: throw TypeCastException("null cannot be cast to non-null type com.drarolia.brarinia.databinding.SingleTeamAttendanceItemBinding")
}
