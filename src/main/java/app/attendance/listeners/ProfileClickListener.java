/*
 * Closes the dashboard drawer and opens the profile update screen when the attached view is
 * clicked.
 */
package app.attendance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import com.drarolia.brarinia.kotlin_activity.UpdateProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    @Override
    public final void onClick(View it) {
        // The drawer is closed first so that it is not left open when the user returns to the
        // dashboard.
        activity.closeDrawer();
        Intent intent1 = new Intent(activity, UpdateProfileActivity.class);
        activity.startActivity(intent1);
    }

    public ProfileClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
