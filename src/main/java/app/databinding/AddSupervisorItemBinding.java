/*
 * Shows one AddSupervisor in a row by writing its full name and user name into two text views.
 * setAddSupervisor and setVariable store the model, set bit 1 of dirtyFlags and request a rebind,
 * while invalidateAll sets bit 2. executeBindings snapshots and clears the flags under the lock,
 * reads both strings from the model and writes them only if either bit was set. The card, image,
 * button and inner layouts are only located by id and passed to the base constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.AddSupervisor;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddSupervisorItemBinding extends AddSupervisorBindingBase {

    /**
     * Maps view ids to slots 3 to 8 of the nine-slot array from mapBindings; slots 0 to 2 hold the
     * root layout and the two name views read in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.card_view, 3);
        AddSupervisorItemBinding.sViewsWithIds.put(R.id.layoutMain, 4);
        AddSupervisorItemBinding.sViewsWithIds.put(R.id.imLayout, 5);
        AddSupervisorItemBinding.sViewsWithIds.put(R.id.profile_image, 6);
        AddSupervisorItemBinding.sViewsWithIds.put(R.id.layoutUserName, 7);
        AddSupervisorItemBinding.sViewsWithIds.put(R.id.btnAdd, 8);
    }

    public final LinearLayout layoutAddSupervisor;
    public final TextView tvFullName;
    public final TextView tvUserName;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; the field holds -1 until invalidateAll
     * runs in the constructor and is guarded by synchronized (this).
     */
    public long dirtyFlags;

    public AddSupervisorItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
                AddSupervisorItemBinding.sViewsWithIds));
    }

    private AddSupervisorItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[8], (CardView) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (CircleImageView) bindings[6]);
        // invalidateAll replaces -1 with 2, so the first pass refreshes every view.
        this.dirtyFlags = -1L;
        (this.layoutAddSupervisor = (LinearLayout) bindings[0]).setTag((Object) null);
        this.tvFullName = (TextView) bindings[1];
        this.tvFullName.setTag((Object) null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag((Object) null);
        // Registers this binding on the root view so it can be fetched from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags inside the lock means a setter that runs while the writes below
        // happen marks the flags again and gets another pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String fullName = null;
        final AddSupervisor mAddSupervisor = this.mAddSupervisor;
        String userName = null;
        // With a null model both names stay null, so the text views are set to null rather than
        // kept at an earlier model's values.
        if ((dirtyFlags & 0x3L) != 0x0L && mAddSupervisor != null) {
            fullName = mAddSupervisor.getFullName();
            userName = mAddSupervisor.getUserName();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvFullName, (CharSequence) fullName);
            TextViewBindingAdapter.setText(this.tvUserName, (CharSequence) userName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * True from construction until the first pass runs, and again after each setter call or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * The views change only when the pending rebind runs executeBindings, not inside this call.
     */
    public void setAddSupervisor(final AddSupervisor addSupervisor) {
        this.mAddSupervisor = addSupervisor;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (2 == n) {
            this.setAddSupervisor((AddSupervisor) o);
        } else {
            b = false;
        }
        return b;
    }
}
