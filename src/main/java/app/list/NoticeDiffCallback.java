/*
 * Diff rules for Notice items. Both checks come down to Notice.equals, so an item and its contents
 * are judged equal or unequal together. A changed notice is therefore reported as a different item
 * rather than as updated content.
 */
package app.list;

import com.drarolia.brarinia.model.Notice;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * areContentsTheSame compares with Notice.equals, and areItemsTheSame passes both whole objects to
 * Intrinsics.areEqual. A null argument throws; a non-Notice argument fails the cast.
 */
public final class NoticeDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The casts run before the null checks. A non-Notice item throws ClassCastException, while
        // a null passes the cast and is caught below.
        Notice oldNotice = (Notice)oldItem;
        Notice newNotice = (Notice)newItem;
        if (oldNotice == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newNotice == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            return newNotice.equals(oldNotice);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Notice oldNotice = (Notice)oldItem;
        Notice newNotice = (Notice)newItem;
        if (oldNotice == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newNotice == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            // Both arguments are non-null here, so areEqual calls oldNotice.equals(newNotice).
            return Intrinsics.areEqual(oldNotice, newNotice);
        }
    }
}
