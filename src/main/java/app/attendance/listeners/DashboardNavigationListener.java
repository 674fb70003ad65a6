/*
 * Routes drawer menu selections on the dashboard. Every handled item closes the drawer first and
 * then either opens another screen or asks for logout confirmation.
 */
package app.attendance.listeners;

import android.content.Intent;
import android.view.MenuItem;

import app.util.ResourceHelper;
import app.dialog.DialogHelper;
import com.google.android.material.navigation.NavigationView;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.ChangePasswordActivity;
import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import com.drarolia.brarinia.kotlin_activity.MultipleSupervisorActivity;

public final class DashboardNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    public final DashboardActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        switch (it.getItemId()) {
            case R.id.itemChangePassword:
                activity.closeDrawer();
                activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
                break;
            case R.id.itemLogout:
                activity.closeDrawer();
                // Logout is not done here. A confirmation dialog is shown with
                // getLogoutRequestCode(), so the dashboard can tell which dialog answered when it
                // handles the choice.
                DialogHelper dialogHelper = activity.getDialogHelper();
                dialogHelper.showDialog(activity, ResourceHelper.getString(activity, R.string.logout), ResourceHelper.getString(activity, R.string.are_you_sure_you_want_to_logout), ResourceHelper.getString(activity, R.string.logout), ResourceHelper.getString(activity, R.string.wait), activity.getLogoutRequestCode());
                break;
            case R.id.itemSupervisor:
                activity.closeDrawer();
                activity.startActivity(new Intent(activity, MultipleSupervisorActivity.class));
                break;
        }
        // Every item returns true, including ids that match no case. NavigationView treats true as
        // showing the item as selected.
        return true;
    }

    public DashboardNavigationListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
