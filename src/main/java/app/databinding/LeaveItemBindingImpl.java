/*
 * Binds one Leave to a list row. setLeave, or setVariable with id 5, marks bit 0x1 and requests a
 * rebind. executeBindings then reads the dates, status, track id and type title. The track id
 * chooses the layout: 1200 hides the status layout, shows the action layout and uses the bottom
 * curve. Any other value shows the status layout and hides the action layout, with the top curve
 * for 0 and white otherwise. invalidateAll in the constructor forces a first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarolia.brarinia.model.Leave;
import com.drarolia.brarinia.model.LeaveType;

public class LeaveItemBindingImpl extends LeaveItemBinding {
    public final LinearLayout statusLayout;
    public final TextView startDateView;
    public final TextView titleView;
    public final ImageView iconView;
    public final LinearLayout actionLayout;

    /**
     * Left null, so no view id is mapped to a slot here, unlike the card bindings that map
     * card_view.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 0x2. Bit 0x1 means the Leave
     * changed; bit 0x2 means a full rebind.
     */
    public long dirtyFlags = -1L;

    public LeaveItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 status layout, 2 date, 3 title, 4 icon, 5 action layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LeaveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.startDateView = (TextView) bindings[2];
        this.startDateView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.actionLayout = (LinearLayout) bindings[5];
        this.actionLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so a setLeave during this pass marks a new bit for
            // the next pass.
            this.dirtyFlags = 0L;
        }
        Leave leave = this.leave;

        long dirtyFlagsOrDecision = dirtyFlags & 0x3L;
        String title = null;
        String startDate = null;
        // Stays 0 when no Leave is bound. That picks the top curve, shows the status layout and
        // hides the action layout.
        int leaveTrackId = 0;
        String endDate = null;
        int status = 0;
        int viewVisible = 0;
        int actionVisible = 0;
        if (dirtyFlagsOrDecision != 0L) {

            if (leave != null) {
                // read leave.leaveType
                final LeaveType leaveTypeLeave = leave.getLeaveType();
                // read leave.startDate
                startDate = leave.getStartDate();
                // read leave.endDate
                endDate = leave.getEndDate();
                // read leave.leaveTrackId
                leaveTrackId = leave.getLeaveTrackId();
                // read leave.leave_status
                status = leave.getLeave_status();

                if (leaveTypeLeave != null) {
                    // read leave.leaveType.title
                    title = leaveTypeLeave.getTitle();
                }
            }

            // Both booleans come from the same comparison. Track 1200 gives false and true; track
            // 5 gives true and false.
            boolean leaveLeaveTrackId1200 = (leaveTrackId != 1200);
            boolean decisionHelper = (leaveTrackId == 1200);

            if ((dirtyFlagsOrDecision) != 0) {
                // Bits 0x10/0x20 and 0x4/0x8 record which branch applies, while the view writes
                // below test only the 0x3 mask.
                if (leaveLeaveTrackId1200) {
                    // leave.leaveTrackId != 1200
                    dirtyFlags |= 0x20L;
                } else {
                    // leave.leaveTrackId == 1200
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (decisionHelper) {
                    // leave.leaveTrackId == 1200
                    dirtyFlags |= 0x8L;
                } else {
                    // leave.leaveTrackId != 1200
                    dirtyFlags |= 0x4L;
                }
            }
            // 8 is View.GONE and the default 0 is View.VISIBLE, so track 1200 hides the status
            // layout.
            if (decisionHelper) {
                // leave.leaveTrackId == 1200
                viewVisible = 8;
            }
            // Any track other than 1200 hides the action layout, so exactly one of the two layouts
            // stays visible.
            if (leaveLeaveTrackId1200) {
                // leave.leaveTrackId != 1200
                actionVisible = 8;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The same track id picks the background: 0 gives the top curve, 1200 the bottom
            // curve, and anything else white.
            BindingAdapters.setBackgroundCurve(this.rootLayout, leaveTrackId);
            this.statusLayout.setVisibility(viewVisible);
            // Joins the start and end dates with the localized "to" text.
            BindingAdapters.setDateRange(this.startDateView, startDate, endDate);
            TextViewBindingAdapter.setText(this.titleView, (CharSequence) title);
            BindingAdapters.setLeaveStatusIcon(this.iconView, status);
            this.actionLayout.setVisibility(actionVisible);
        }
    }

    /**
     * Bit 0x1 is set before notifyPropertyChanged(5) and requestRebind(); 5 is the id setVariable
     * accepts.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1, but 0x2 alone still rewrites every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
