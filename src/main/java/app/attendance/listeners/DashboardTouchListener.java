/*
 * Re-enables the dashboard's pull-to-refresh whenever the attached view is touched.
 */
package app.attendance.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.DashboardActivity;

public final class DashboardTouchListener implements View.OnTouchListener {

    public final DashboardActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.setRefreshEnabled(true);
        // Returning false leaves the touch unconsumed, so the view's normal scrolling and click
        // handling still run.
        return false;
    }

    public DashboardTouchListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
