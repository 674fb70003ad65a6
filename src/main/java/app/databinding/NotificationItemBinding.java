/*
 * Shows one Notification as a title and a body in two text views. setNotification and setVariable
 * store the model, set bit 1 of dirtyFlags and request a rebind, while invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags under the lock, then writes both texts if either
 * bit was set. The card, image and inner layouts are only located by id and passed to the base
 * constructor.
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
import com.drarolia.brarinia.model.Notification;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationItemBinding extends NotificationBindingBase {

    /**
     * Maps view ids to slots 3 to 7 of the eight-slot array from mapBindings; slots 0 to 2 are the
     * root and the two text views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.card_view, 3);
        NotificationItemBinding.sViewsWithIds.put(R.id.layoutMain, 4);
        NotificationItemBinding.sViewsWithIds.put(R.id.imLayout, 5);
        NotificationItemBinding.sViewsWithIds.put(R.id.profile_image, 6);
        NotificationItemBinding.sViewsWithIds.put(R.id.layoutUserName, 7);
    }

    public final LinearLayout layoutNotification;
    public final TextView tvNotificationBody;
    public final TextView tvNotificationTitle;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; the field starts at -1 and is accessed
     * under synchronized (this).
     */
    public long dirtyFlags;

    public NotificationItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null,
                NotificationItemBinding.sViewsWithIds));
    }

    private NotificationItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (CircleImageView) bindings[6]);
        // invalidateAll replaces this with 2, which forces a full first pass.
        this.dirtyFlags = -1L;
        this.layoutNotification = (LinearLayout) bindings[0];
        this.layoutNotification.setTag((Object) null);
        this.tvNotificationTitle = (TextView) bindings[1];
        this.tvNotificationTitle.setTag((Object) null);
        this.tvNotificationBody = (TextView) bindings[2];
        this.tvNotificationBody.setTag((Object) null);
        // Registers this binding on the root view so it can be fetched from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing in one locked step means a concurrent setNotification is never
        // erased by this pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        final Notification notification = this.mNotification;
        String body = null;
        // A null model leaves title and body null, and both text views are then set to null.
        if ((dirtyFlags & 0x3L) != 0x0L && notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvNotificationTitle, (CharSequence) title);
            TextViewBindingAdapter.setText(this.tvNotificationBody, (CharSequence) body);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * True until the first pass after construction, and again after each setter call or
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
     * Observers hear of property 1 at once, but the text views change only on the scheduled
     * executeBindings pass.
     */
    public void setNotification(final Notification notification) {
        this.mNotification = notification;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setNotification((Notification) o);
        } else {
            b = false;
        }
        return b;
    }
}
