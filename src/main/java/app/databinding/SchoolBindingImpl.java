/*
 * Binds a School's name to a text view inside a card. setSchool, or setVariable with id 4, stores
 * the School and marks bit 0x1, and requestRebind leads to executeBindings. executeBindings clears
 * the flags under the lock and writes the name, or null when no School is bound. invalidateAll at
 * the end of construction forces the first pass with bit 0x2.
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
import com.drarolia.brarinia.model.School;

public class SchoolBindingImpl extends SchoolBinding {
    public final LinearLayout rootLayout;
    public final TextView schoolNameView;

    /**
     * Maps card_view to slot 2 of the three-slot array. Slot 0 is the root layout and slot 1 the
     * name text.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 2);
    }

    /**
     * Bit 0x1 means the School changed; bit 0x2 means a full rebind. The constructor replaces the
     * starting -1 with 0x2.
     */
    public long dirtyFlags = -1L;

    public SchoolBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.schoolNameView = (TextView) bindings[1];
        this.schoolNameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags under the lock lets a setSchool during this pass schedule another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        School school = this.school;

        long dirtyFlagsOrDecision = dirtyFlags & 0x3L;
        String schoolName = null;
        // Either bit 0x1 or 0x2 rereads the name, so setSchool(null) clears the text.
        if (dirtyFlagsOrDecision != 0L) {

            if (school != null) {
                // read school.schoolName
                schoolName = school.getSchoolName();
            }
        }

        if ((dirtyFlagsOrDecision) != 0) {
            TextViewBindingAdapter.setText(this.schoolNameView, (CharSequence) schoolName);
        }
    }

    /**
     * Sets bit 0x1; this binding uses variable id 4, the id accepted by setVariable.
     */
    public void setSchool(School school) {
        this.school = school;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (4 == variableId) {
            setSchool((School) variable);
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
            // True from construction until the first pass, and again after each setSchool.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag set with 0x2, which still rewrites the name.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
