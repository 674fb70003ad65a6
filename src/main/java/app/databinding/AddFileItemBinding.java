/*
 * Binds one AddFile model to a file row: the file name goes into a text view, and the model's add
 * state picks which of two side layouts is visible. setAddFile and setVariable store the model,
 * set bit 1 of dirtyFlags and ask for a rebind, while invalidateAll sets bit 2. executeBindings
 * later takes and clears those bits under the object's lock, and it writes the views only when bit
 * 1 or bit 2 was set. The constructor calls invalidateAll last, so the first pass fills every view
 * even before a model is set.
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
import com.drarolia.brarinia.model.AddFile;

public class AddFileItemBinding extends AddFileBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns; each slot must stay
     * below the array size of 6 passed to it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        AddFileItemBinding.sViewsWithIds.put(R.id.card_view, 4);
        AddFileItemBinding.sViewsWithIds.put(R.id.layoutFileName, 5);
    }

    public final LinearLayout layoutFileItem;
    public final TextView tvFileName;
    /**
     * Bit 1 (0x1) means a new model and bit 2 (0x2) means a full refresh; the field is read and
     * written only inside synchronized (this).
     */
    public long dirtyFlags;

    public AddFileItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                AddFileItemBinding.sViewsWithIds));
    }

    private AddFileItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[5]);
        // -1 is replaced by 2 in invalidateAll below, so the first pass is a full refresh.
        this.dirtyFlags = -1L;
        this.leftLayout.setTag((Object) null);
        this.rightLayout.setTag((Object) null);
        this.layoutFileItem = (LinearLayout) bindings[0];
        this.layoutFileItem.setTag((Object) null);
        this.tvFileName = (TextView) bindings[1];
        this.tvFileName.setTag((Object) null);
        // Lets the framework fetch this binding from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setAddFile call made during this
        // pass sets its bit again and gets its own pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String file = null;
        final AddFile addFile = this.addFile;
        int visibleAdd = 0;
        int visibleRemove = 0;
        int addState;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null model leaves file null and addState 0, which hides both layouts and empties
            // the name.
            if (addFile != null) {
                file = addFile.getFileName();
                addState = addFile.isAdd();
            } else {
                addState = 0;
            }
            // State 1 shows the left layout, state 2 the right one
            final boolean showAdd = addState == 1;
            boolean showRemove = false;
            if (addState == 2) {
                showRemove = true;
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= (showAdd ? 32L : 16L);
            }
            if ((dirtyFlags & 0x3L) != 0x0L) {
                dirtyFlags |= (showRemove ? 8L : 4L);
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For addState 1, visibleAdd is 0 and
            // visibleRemove is 8, so only the left layout shows; any value other than 1 or 2 hides
            // both.
            visibleAdd = (((dirtyFlags & 0x3L) != 0x0L) ? (showAdd ? 0 : 8) : 0);
            visibleRemove = (((dirtyFlags & 0x3L) != 0x0L) ? (showRemove ? 0 : 8) : 0);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.leftLayout.setVisibility(visibleAdd);
            this.rightLayout.setVisibility(visibleRemove);
            TextViewBindingAdapter.setText(this.tvFileName, (CharSequence) file);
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
     * Overwrites the flags with 2 rather than OR-ing into them, then schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores the model, marks bit 1, notifies observers of property 9 and schedules
     * executeBindings; the views change only on that later pass.
     */
    public void setAddFile(final AddFile addFile) {
        this.addFile = addFile;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (9 == n) {
            this.setAddFile((AddFile) o);
        } else {
            b = false;
        }
        return b;
    }
}
