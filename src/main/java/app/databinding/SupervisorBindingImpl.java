/*
 * Binds a Supervisor to a card that shows either the supervisor or an add-more tile.
 * setSupervisor, or setVariable with id 6, marks bit 0x1 and requests a rebind. executeBindings
 * reads the default flag, addMore, the names and the approval status, and derives visibilities
 * from them. addMore true hides the supervisor card and shows the add card, and false does the
 * reverse. The add icon shows only when approval_status is not 1, and the profile border appears
 * only when the default value is 1.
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
import com.drarolia.brarinia.model.Supervisor;


import de.hdodenhof.circleimageview.CircleImageView;

public class SupervisorBindingImpl extends SupervisorBinding {
    public final LinearLayout layoutRoot;
    public final TextView fullNameView;
    public final TextView userNameView;
    public final ImageView addIcon;
    public final CardView addCard;

    /**
     * Maps four inner layouts to slots 7 to 10 of the 11-slot array. Slots 0 to 6 are the root,
     * card, profile image, full name, user name, add icon and add card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutMain, 7);
        sViewsWithIds.put(R.id.imLayout, 8);
        sViewsWithIds.put(R.id.layoutUserName, 9);
        sViewsWithIds.put(R.id.layoutAdd, 10);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public SupervisorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SupervisorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes imLayout, layoutAdd, layoutMain and layoutUserName in that
        // order, so slots 8, 10, 7 and 9 are passed in that sequence.
        super(bindingComponent, root, 0, (CardView) bindings[1],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[9],
                (CircleImageView) bindings[2]);
        // The base constructor has already assigned cardView and profileImage, so their tags can
        // be cleared here.
        this.cardView.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.fullNameView = (TextView) bindings[3];
        this.fullNameView.setTag(null);
        this.userNameView = (TextView) bindings[4];
        this.userNameView.setTag(null);
        this.addIcon = (ImageView) bindings[5];
        this.addIcon.setTag(null);
        this.addCard = (CardView) bindings[6];
        this.addCard.setTag(null);
        this.profileImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a setSupervisor during this pass marks a new
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Supervisor supervisor = this.supervisor;

        long dirtyFlagsOrDecision = dirtyFlags & 0x3L;
        int defaultValue = 0;
        String userName = null;
        String fullName = null;
        boolean addMore = false;
        int approvalStatus = 0;
        int cardVisible = 0;
        int addMoreVisible = 0;
        int visibleIcon = 0;
        if (dirtyFlagsOrDecision != 0L) {

            // With no Supervisor, addMore is false and the status is 0. The card then shows, the
            // add card hides, the add icon shows, and no border is drawn.
            if (supervisor != null) {
                // read supervisor.default

                defaultValue = supervisor.is_default();

                // read supervisor.addMore

                addMore = supervisor.isAddMore();

                // read supervisor.userName
                userName = supervisor.getUserName();

                // read supervisor.approval_status

                approvalStatus = supervisor.getApproval_status();

                // read supervisor.fullName
                fullName = supervisor.getFullName();
            }

            if ((dirtyFlagsOrDecision) != 0) {
                if (addMore) {
                    // supervisor.addMore
                    dirtyFlags |= 0x80L;
                } else {
                    // !supervisor.addMore
                    dirtyFlags |= 0x40L;
                }
            }

            boolean addMoreFalse = (!addMore);

            // addMore true gives 0 (visible) to the add card; false gives 8 (GONE).
            addMoreVisible = addMore ? 0 : 8;
            // Any status other than 1, such as 0 or 2, counts as not approved.
            boolean notApproved = (approvalStatus != 1);

            if ((dirtyFlags & 0x3L) != 0) {
                if (addMoreFalse) {
                    // !supervisor.addMore
                    dirtyFlags |= 0x8L;
                } else {
                    // supervisor.addMore
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notApproved) {
                    // supervisor.approval_status != 1
                    dirtyFlags |= 0x20L;
                } else {
                    // supervisor.approval_status == 1
                    dirtyFlags |= 0x10L;
                }
            }

            // cardVisible is the inverse of addMoreVisible, so exactly one of the supervisor card
            // and the add card is shown.
            cardVisible = addMoreFalse ? 0 : 8;
            visibleIcon = notApproved ? 0 : 8;

        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.cardView.setVisibility(cardVisible);
            TextViewBindingAdapter.setText(this.fullNameView, (CharSequence) fullName);
            TextViewBindingAdapter.setText(this.userNameView, (CharSequence) userName);
            this.addIcon.setVisibility(visibleIcon);
            this.addCard.setVisibility(addMoreVisible);
            // Only an is_default() value of 1 draws the border of width 7.
            BindingAdapters.setCircleBorder(this.profileImage, defaultValue);
        }
    }

    /**
     * Sets bit 0x1; this binding uses variable id 6, the id accepted by setVariable.
     */
    public void setSupervisor(Supervisor supervisor) {
        this.supervisor = supervisor;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (6 == variableId) {
            // A variable with id 6 that is not a Supervisor throws ClassCastException at this
            // cast.
            setSupervisor((Supervisor) variable);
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
            // True from construction until the first pass, and again after each setSupervisor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which still rewrites every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
