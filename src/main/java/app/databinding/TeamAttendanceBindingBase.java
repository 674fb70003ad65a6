/*
 * Holds the TeamAttendance model read by TeamAttendanceItemBinding and forwards the view and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.TeamAttendance;

public abstract class TeamAttendanceBindingBase extends ViewDataBinding {

    public TeamAttendance mTeamAttendance;


    public TeamAttendanceBindingBase(final Object o, final View view, final int n, final CardView cardView) {
        super(o, view, n);
    }
}
