/*
 * Tells the paged attendance list when two entries are the same row and when that row must be
 * rebound. Entries count as the same row when their dates are equal, and as unchanged when
 * Attendance.equals holds.
 */
package app.list;

import com.drarolia.brarinia.model.Attendance;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final  class AttendanceDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The casts run before the null checks. A non-Attendance item throws ClassCastException,
        // while a null passes the cast and reaches the explicit check.
        Attendance oldAttendance = (Attendance)oldItem;
        Attendance newAttendance = (Attendance)newItem;
        if (oldAttendance == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newAttendance == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            return newAttendance.equals(oldAttendance);
        }
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Attendance oldAttendance = (Attendance)oldItem;
        Attendance newAttendance = (Attendance)newItem;
        if (oldAttendance == null) {
            Intrinsics.checkNotNullParameter(null, "oldItem");
            throw null;
        } else if (newAttendance == null) {
            Intrinsics.checkNotNullParameter(null, "newItem");
            throw null;
        } else {
            // Two entries with equal dates count as one row even if other fields differ, and
            // areContentsTheSame then decides whether it is rebound. Two null dates also compare
            // as equal.
            return Intrinsics.areEqual((Object) oldAttendance.getDate(), (Object) newAttendance.getDate());
        }
    }
}
