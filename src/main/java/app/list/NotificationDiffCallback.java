/*
 * Tells DiffUtil how to compare two Notification lists. Rows are the same item when their ref_id
 * values match, and need no rebind when equals holds between them. Because the superclass is used
 * without a type argument, both methods take Object and cast, so passing anything other than a
 * Notification ends in ClassCastException.
 */
package app.list;

import com.drarolia.brarinia.model.Notification;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final class NotificationDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Notification oldNotification = (Notification) oldItem;
        Notification newNotification = (Notification) newItem;
        // A null on either side throws a NullPointerException naming oldItem or newItem before any
        // comparison runs.
        if (oldNotification == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newNotification == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            // For example, two notifications with the same ref_id but different text give true
            // from areItemsTheSame and false here, so the row is updated in place rather than
            // removed and reinserted.
            return newNotification.equals(oldNotification);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Notification oldNotification = (Notification) oldItem;
        Notification newNotification = (Notification) newItem;
        if (oldNotification == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newNotification == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            // Only ref_id decides identity here, so items that share a ref_id are treated as one
            // row even when every other field differs.
            return oldNotification.getRef_id() == newNotification.getRef_id();
        }
    }
}
