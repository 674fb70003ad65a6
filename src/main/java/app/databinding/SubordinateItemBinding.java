/*
 * Shows one Subordinate as a short name plus a profile image whose border follows the model's
 * selected value. setSubordinate stores the model, sets bit 1 and requests a rebind, invalidateAll
 * sets bit 2, and executeBindings snapshots and clears the flags before writing. The short name is
 * read through the model's nested requested-user data, so either object being null leaves the name
 * empty. The image view belongs to the base class, so the constructor clears its tag only after
 * the super call.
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
import com.drarolia.brarinia.model.Subordinate;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubordinateItemBinding extends SubordinateBindingBase {

    /**
     * Only slots 3 to 5 are found by id; slots 0 to 2 are the root, the profile image and the name
     * view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.card_view, 3);
        SubordinateItemBinding.sViewsWithIds.put(R.id.layoutMain, 4);
        SubordinateItemBinding.sViewsWithIds.put(R.id.imLayout, 5);
    }

    public final LinearLayout layoutSubordinate;
    public final TextView tvSubordinateName;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; the field is guarded by the object's lock.
     */
    public long dirtyFlags;

    public SubordinateItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                SubordinateItemBinding.sViewsWithIds));
    }

    private SubordinateItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (CircleImageView) bindings[1]);
        // invalidateAll replaces this with 2, so the first pass is full.
        this.dirtyFlags = -1L;
        this.layoutSubordinate = (LinearLayout) bindings[0];
        this.layoutSubordinate.setTag((Object) null);
        this.tvSubordinateName = (TextView) bindings[2];
        this.tvSubordinateName.setTag((Object) null);
        // ivProfileImage was set by the base constructor from slot 1, so its tag can only be
        // cleared here, after super returns.
        this.ivProfileImage.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock-protected copy and clear keeps a setSubordinate call made during this pass from
        // being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String shortName = null;
        int selected = 0;
        final Subordinate mSubordinate = this.mSubordinate;
        // A null model leaves selected at 0 and no nested data; a model whose requested-user data
        // is null still supplies selected but leaves the name null.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            Subordinate.RequestedUserData requestedUserData = null;
            if (mSubordinate != null) {
                selected = mSubordinate.isSelected();
                requestedUserData = mSubordinate.getRequestedUserData();
            }
            if (requestedUserData != null) {
                shortName = requestedUserData.getShortName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvSubordinateName, (CharSequence) shortName);
            // selected is passed on as an int, so with no model the border call receives 0.
            BindingAdapters.setCircleBorder(this.ivProfileImage, selected);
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
     * Replaces the flags with 2 and schedules a pass that rewrites the name and the border.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores the model, marks bit 1 and notifies property 3; the views change only when
     * executeBindings runs later.
     */
    public void setSubordinate(final Subordinate subordinate) {
        this.mSubordinate = subordinate;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (3 == n) {
            this.setSubordinate((Subordinate) o);
        } else {
            b = false;
        }
        return b;
    }
}
