/*
 * Shows the team icon and adds the observed subordinates to the attendance activity's list when
 * there are any, and hides the icon and clears the list when there are none.
 */
package app.attendance.listeners;

import android.view.View;
import androidx.lifecycle.Observer;

import com.drarolia.brarinia.kotlin_activity.AttendanceActivity;
import com.drarolia.brarinia.model.SubordinateWrapper;

public final class SubordinateListObserver<T> implements Observer<T> {
    public final AttendanceActivity activity;

    public SubordinateListObserver(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(T value) {
        SubordinateWrapper it = (SubordinateWrapper) value;
        // The list is appended to, not replaced: two deliveries of the same three subordinates
        // leave six entries, while any empty delivery clears them all.
        if (it.getSubordinateList().size() > 0) {
            // The icon is visible only while at least one subordinate was last delivered.
            AttendanceActivity.getImageViewTeam(activity).setVisibility(View.VISIBLE);
            AttendanceActivity.getSubordinates(activity).addAll(it.getSubordinateList());
        } else {
            AttendanceActivity.getImageViewTeam(activity).setVisibility(View.GONE);
            AttendanceActivity.getSubordinates(activity).clear();
        }
    }
}
