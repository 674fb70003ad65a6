/*
 * Binds one Notice to a row by sending its icon resource id to the image view and its title and
 * creation time to two text views. setNotice and setVariable store the model, mark bit 1 and
 * request a rebind, while invalidateAll sets bit 2. executeBindings snapshots and clears the flags
 * under the lock and writes all three views when either bit is set.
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
import com.drarolia.brarinia.model.Notice;

public class NoticeItemBinding extends NoticeBindingBase {

    /**
     * Slot 4 of the five-slot bindings array is filled by the card's id; slots 0 to 3 are the
     * views assigned in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        NoticeItemBinding.sViewsWithIds.put(R.id.card_view, 4);
    }

    public final ImageView ivNoticeIcon;
    public final LinearLayout layoutNotice;
    public final TextView tvNoticeTime;
    public final TextView tvNoticeTitle;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh; the field is guarded by the object's lock.
     */
    public long dirtyFlags;

    public NoticeItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                NoticeItemBinding.sViewsWithIds));
    }

    private NoticeItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[4]);
        // Overwritten with 2 by invalidateAll, so the first pass writes every view.
        this.dirtyFlags = -1L;
        this.layoutNotice = (LinearLayout) bindings[0];
        this.layoutNotice.setTag((Object) null);
        this.ivNoticeIcon = (ImageView) bindings[1];
        this.ivNoticeIcon.setTag((Object) null);
        this.tvNoticeTitle = (TextView) bindings[2];
        this.tvNoticeTitle.setTag((Object) null);
        this.tvNoticeTime = (TextView) bindings[3];
        this.tvNoticeTime.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the flags together under the lock lets a setNotice call made during
        // this pass schedule its own pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int icon_id = 0;
        final Notice notice = this.mNotice;
        String title = null;
        String created_at = null;
        // With no model, icon_id stays 0 and both strings stay null, and the 0 is still passed to
        // setImageRes below.
        if ((dirtyFlags & 0x3L) != 0x0L && notice != null) {
            icon_id = notice.getIcon_id();
            title = notice.getTitle();
            created_at = notice.getCreated_at();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setImageRes(this.ivNoticeIcon, icon_id);
            TextViewBindingAdapter.setText(this.tvNoticeTitle, (CharSequence) title);
            TextViewBindingAdapter.setText(this.tvNoticeTime, (CharSequence) created_at);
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
     * Overwrites the flags with 2 and schedules a pass that rewrites the icon and both texts.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Stores the model and marks bit 1; the views update only when the requested rebind runs
     * executeBindings.
     */
    public void setNotice(final Notice notice) {
        this.mNotice = notice;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (7 == n) {
            this.setNotice((Notice) o);
        } else {
            b = false;
        }
        return b;
    }
}
