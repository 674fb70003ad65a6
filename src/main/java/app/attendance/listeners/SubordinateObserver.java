/*
 * Shows or hides the leave screen's subordinate section based on the list of subordinates
 * received. It also keeps the activity's subordinate collection in step with that list.
 */
package app.attendance.listeners;

import android.view.View;
import androidx.lifecycle.Observer;

import com.drarolia.brarinia.kotlin_activity.LeaveActivity;
import com.drarolia.brarinia.model.SubordinateWrapper;

public final class SubordinateObserver<T> implements Observer<T> {

    public final LeaveActivity activity;

    @Override
    public final void onChanged(T t) {
        SubordinateWrapper subordinateWrapper = (SubordinateWrapper) t;
        // A non-empty list makes the section visible and appends its entries to the activity's
        // existing collection. The collection is not cleared first, so later non-empty values add
        // to what is already there.
        if (subordinateWrapper.getSubordinateList().size() > 0) {
            LeaveActivity.getSubordinateLayout(activity).setVisibility(View.VISIBLE);
            LeaveActivity.getSubordinates(activity).addAll(subordinateWrapper.getSubordinateList());
        } else {
            // An empty list hides the section and empties the collection.
            LeaveActivity.getSubordinateLayout(activity).setVisibility(View.GONE);
            LeaveActivity.getSubordinates(activity).clear();
        }
    }

    public SubordinateObserver(LeaveActivity activity) {
        this.activity = activity;
    }

}
