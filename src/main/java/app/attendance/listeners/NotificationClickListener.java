/*
 * Opens the notifications screen when the attached view is clicked.
 */
package app.attendance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import com.drarolia.brarinia.kotlin_activity.NotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {

    public final DashboardActivity activity;

    @Override
    public final void onClick(View it) {
        // The intent carries no extras, and unlike the drawer handlers this path does not close
        // the drawer.
        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startActivity(intent);
    }

    public NotificationClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
