/*
 * Fills one attendance row with the date, check-in time, check-out time and status text from an
 * Attendance model, and colors the two time views from hex strings on that model. setAttendance
 * marks bit 1 and requests a rebind, invalidateAll sets bit 2, and executeBindings takes and
 * clears those bits before it writes anything. Time text and colors go through the BindingAdapters
 * helpers, while the status uses the standard TextView adapter. The constructor ends with
 * invalidateAll, so the row is written once even before a model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Attendance;

public class AttendanceItemBinding extends AttendanceBindingBase {

    /**
     * Only the card view is found by id, in slot 5 of the six-slot array; slots 0 to 4 are the
     * root and the four text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        AttendanceItemBinding.sViewsWithIds.put(R.id.card_view, 5);
    }

    public final LinearLayout layoutAttendance;
    public final TextView tvCheckinTime;
    public final TextView tvCheckoutTime;
    public final TextView tvDate;
    public final TextView tvStatus;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; the field is accessed only inside
     * synchronized (this).
     */
    public long dirtyFlags;

    public AttendanceItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                AttendanceItemBinding.sViewsWithIds));
    }

    private AttendanceItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[5]);
        // invalidateAll overwrites this with 2, which forces a full first pass.
        this.dirtyFlags = -1L;
        this.layoutAttendance = (LinearLayout) bindings[0];
        this.layoutAttendance.setTag((Object) null);
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag((Object) null);
        this.tvCheckinTime = (TextView) bindings[2];
        this.tvCheckinTime.setTag((Object) null);
        this.tvCheckoutTime = (TextView) bindings[3];
        this.tvCheckoutTime.setTag((Object) null);
        this.tvStatus = (TextView) bindings[4];
        this.tvStatus.setTag((Object) null);
        // Ties this binding to the root view so it can be looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock keeps a setAttendance call that arrives during this
        // pass from being wiped out by it.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String checkoutColor = null;
        final Attendance attendance = this.mAttendance;
        String datedata = null;
        String checkintime = null;
        String checkinColor = null;
        String checkoutTime = null;
        String status = null;
        // If the model is null, every string stays null and the calls below are made with nulls.
        if ((dirtyFlags & 0x3L) != 0x0L && attendance != null) {
            checkoutColor = attendance.getCheckout_color();
            checkintime = attendance.getCheckin_time();
            checkinColor = attendance.getCheckin_color();
            checkoutTime = attendance.getCheckout_time();
            datedata = attendance.getDate_data();
            status = attendance.getStatus_text();
        }
        // Bit 1 comes from setAttendance and bit 2 from invalidateAll. With neither set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setTimeText(this.tvDate, datedata);
            BindingAdapters.setTimeText(this.tvCheckinTime, checkintime);
            // Each time view gets its text first and then its color, both from the same model
            // snapshot.
            BindingAdapters.setTextColorHex(this.tvCheckinTime, checkinColor);
            BindingAdapters.setTimeText(this.tvCheckoutTime, checkoutTime);
            BindingAdapters.setTextColorHex(this.tvCheckoutTime, checkoutColor);
            TextViewBindingAdapter.setText(this.tvStatus, (CharSequence) status);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }



    /**
     * Replaces all pending bits with 2 and schedules a pass, so every view is rewritten whether or
     * not a model is set.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * The views change only on the later executeBindings pass; observers are told of property 10
     * right away.
     */
    public void setAttendance(final Attendance attendance) {
        this.mAttendance = attendance;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (10 == n) {
            this.setAttendance((Attendance) o);
        } else {
            b = false;
        }
        return b;
    }
}
