/*
 * Diff rules for the paged Leave rows used by LeaveHistoryAdapter. Both checks come down to
 * Leave.equals. A leave that is not equal to its old version is therefore reported as a different
 * item, rather than as the same item with new content.
 */
package app.list;

import com.drarolia.brarinia.model.Leave;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * areContentsTheSame compares with Leave.equals, and areItemsTheSame hands both whole objects to
 * Intrinsics.areEqual. A null argument throws; a non-Leave argument fails the cast.
 */
public final class LeaveDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The casts run before the null checks, so a null reaches the explicit check below instead
        // of failing the cast.
        Leave oldLeave = (Leave)oldItem;
        Leave newLeave = (Leave)newItem;
        if (oldLeave == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newLeave == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            return newLeave.equals(oldLeave);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Leave oldLeave = (Leave)oldItem;
        Leave newLeave = (Leave)newItem;
        if (oldLeave == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newLeave == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            // For non-null arguments, areEqual calls oldLeave.equals(newLeave), while the method
            // above calls newLeave.equals(oldLeave). The two agree only when Leave.equals is
            // symmetric.
            return Intrinsics.areEqual(oldLeave, newLeave);
        }
    }
}
