/*
 * Holds the Attendance model read by AttendanceItemBinding and forwards the view and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Attendance;

public abstract class AttendanceBindingBase extends ViewDataBinding {
    public Attendance mAttendance;

    public AttendanceBindingBase(final Object o, final View view, final int n, final CardView cardView) {
        super(o, view, n);
    }
}
