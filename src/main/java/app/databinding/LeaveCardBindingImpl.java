/*
 * Binds one Leave to a card. setLeave, or setVariable with id 5, stores the model and marks bit
 * 0x1 dirty, and requestRebind later leads to executeBindings. executeBindings takes and clears
 * the flags under the lock, then reads the dates, the status and the leave type title. It writes
 * them to the date text, the reason text and the status icon. invalidateAll at the end of
 * construction forces a first pass with bit 0x2, so an unset Leave shows "null" dates, empty
 * reason text and the pending icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveType;

public class LeaveCardBindingImpl extends LeaveCardBinding {
    public final TextView dateView;
    public final TextView reasonView;
    public final ImageView statusIcon;

    /**
     * Maps the card_view id to slot 4 of the array that mapBindings returns, which the private
     * constructor casts to CardView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 4);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll replaces that with 0x2. Bit 0x1 means the
     * Leave changed; bit 0x2 means a full rebind.
     */
    public long dirtyFlags = -1L;

    public LeaveCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for five slots: 0 root layout, 1 date, 2 reason, 3 status icon, 4 card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LeaveCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[4], (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        this.reasonView = (TextView) bindings[2];
        this.reasonView.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        // Stores this binding on the root view under the dataBinding tag id, so the binding can be
        // found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setLeave during this pass sets a fresh
            // bit and schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Leave leave = this.leave;

        // Only bits 0x1 and 0x2 are tested. Either one rereads every field and rewrites all three
        // views.
        long dirtyFlagsOrDecision = dirtyFlags & 0x3L;
        String title = null;
        String startDate = null;
        String endDate = null;
        int status = 0;
        if (dirtyFlagsOrDecision != 0L) {

            // With a null Leave, every value keeps its default: null dates, null title and status
            // 0.
            if (leave != null) {
                // read leave.leaveType
                LeaveType leaveTypeLeave = leave.getLeaveType();
                // read leave.startDate
                startDate = leave.getStartDate();
                // read leave.endDate
                endDate = leave.getEndDate();
                // read leave.leave_status
                status = leave.getLeave_status();


                if (leaveTypeLeave != null) {
                    // read leave.leaveType.title
                    title = leaveTypeLeave.getTitle();
                }
            }
        }

        if ((dirtyFlagsOrDecision) != 0) {
            BindingAdapters.setDateRange(this.dateView, startDate, endDate);
            TextViewBindingAdapter.setText(this.reasonView, (CharSequence) title);
            BindingAdapters.setLeaveStatusIcon(this.statusIcon, status);
        }
    }

    /**
     * Sets bit 0x1, then passes id 5, the id accepted by setVariable.
     */
    public void setLeave(Leave leave) {
        this.leave = leave;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (5 == variableId) {
            setLeave((Leave) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setLeave.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1, but 0x2 alone still makes
            // executeBindings rewrite every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
