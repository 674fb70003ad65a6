/*
 * Fills one team attendance row with a member name, check-in and check-out times and a difference
 * text from a TeamAttendance model, and colors both time views from hex strings on that model.
 * setTeamAttendance marks bit 1 and requests a rebind, invalidateAll sets bit 2, and
 * executeBindings copies and clears those bits under the lock before writing. Times and colors go
 * through BindingAdapters, while the name and difference use the standard TextView adapter. The
 * constructor finishes with invalidateAll, so the row is written once before any model arrives.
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
import com.drarolia.brarinia.model.TeamAttendance;

public class TeamAttendanceItemBinding extends TeamAttendanceBindingBase {

    /**
     * Only the card is found by id, in slot 5 of the six-slot array; slots 0 to 4 are the root and
     * the four text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        TeamAttendanceItemBinding.sViewsWithIds.put(R.id.card_view, 5);
    }

    public final LinearLayout layoutTeamAttendance;
    public final TextView tvCheckinTime;
    public final TextView tvCheckoutTime;
    public final TextView tvDifference;
    public final TextView tvMemberName;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; the field is read and written only inside
     * synchronized (this).
     */
    public long dirtyFlags;

    public TeamAttendanceItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                TeamAttendanceItemBinding.sViewsWithIds));
    }

    private TeamAttendanceItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[5]);
        // invalidateAll below overwrites this with 2, forcing a full first pass.
        this.dirtyFlags = -1L;
        this.layoutTeamAttendance = (LinearLayout) bindings[0];
        this.layoutTeamAttendance.setTag((Object) null);
        this.tvMemberName = (TextView) bindings[1];
        this.tvMemberName.setTag((Object) null);
        this.tvCheckinTime = (TextView) bindings[2];
        this.tvCheckinTime.setTag((Object) null);
        this.tvCheckoutTime = (TextView) bindings[3];
        this.tvCheckoutTime.setTag((Object) null);
        this.tvDifference = (TextView) bindings[4];
        this.tvDifference.setTag((Object) null);
        // Lets the framework recover this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The snapshot and reset happen together under the lock, so a setTeamAttendance call made
        // during the writes below sets its bit again and gets another pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TeamAttendance mTeamAttendance = this.mTeamAttendance;
        String checkoutTime = null;
        String name = null;
        String difference = null;
        String checkintime = null;
        String checkinColor = null;
        String checkoutColor = null;
        // A null model leaves all six strings null, and every view below is then written with
        // null.
        if ((dirtyFlags & 0x3L) != 0x0L && mTeamAttendance != null) {
            name = mTeamAttendance.getName();
            checkoutTime = mTeamAttendance.getCheckout_time();
            difference = mTeamAttendance.getDifference();
            checkintime = mTeamAttendance.getCheckin_time();
            checkinColor = mTeamAttendance.getCheckin_color();
            checkoutColor = mTeamAttendance.getCheckout_color();
        }
        // Bit 1 comes from setTeamAttendance and bit 2 from invalidateAll. With neither set, nothing
        // is written.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvMemberName, (CharSequence) name);
            BindingAdapters.setTimeText(this.tvCheckinTime, checkintime);
            // Each time view gets its text and then its color, both from the same model snapshot.
            BindingAdapters.setTextColorHex(this.tvCheckinTime, checkinColor);
            BindingAdapters.setTimeText(this.tvCheckoutTime, checkoutTime);
            BindingAdapters.setTextColorHex(this.tvCheckoutTime, checkoutColor);
            TextViewBindingAdapter.setText(this.tvDifference, (CharSequence) difference);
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
     * Overwrites, rather than adds to, the pending bits with 2, then schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores the model and marks bit 1; observers hear of property 8 now, but the views change
     * only on the next executeBindings.
     */
    public void setTeamAttendance(final TeamAttendance teamAttendance) {
        this.mTeamAttendance = teamAttendance;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (8 == n) {
            this.setTeamAttendance((TeamAttendance) o);
        } else {
            b = false;
        }
        return b;
    }
}
