/*
 * Maps each observed status integer onto the refresh spinner and error layout of the attendance
 * screen. The value is compared in turn with the activity's getRetryDelay, getAnimationDelay and
 * getLoadingDelay, the first match decides, and any other value or null leaves the views
 * unchanged. Every matched branch needs layoutError to exist.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.AttendanceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceStatusObserver implements Observer<Integer> {
    public final AttendanceActivity activity;

    public AttendanceStatusObserver(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer it) {
        // Order of comparison matters: if getRetryDelay and getLoadingDelay both returned 2, a
        // status of 2 would start refreshing and never show the error layout.
        if (it == null || it.intValue() != activity.getRetryDelay()) {
            if (it == null || it.intValue() != activity.getAnimationDelay()) {
                // A null status or one matching none of the three getters returns here with no
                // change.
                if (it == null || it.intValue() != activity.getLoadingDelay()) {
                    return;
                }

                // A getLoadingDelay match stops the spinner only if it is running, then shows the
                // error layout.
                if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }

                LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
                if (errorLayout == null) {
                    // throwNpe raises a NullPointerException when layoutError is not found.
                    Intrinsics.throwNpe();
                    throw null;
                }

                errorLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                // A getAnimationDelay match stops a running spinner and hides the error layout.
                if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }

                LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
                if (errorLayout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                errorLayout.setVisibility(View.GONE);
            }
        } else {
            // A getRetryDelay match starts the spinner and hides any error layout left from an
            // earlier status.
            activity.getSwipeRefreshLayout().setRefreshing(true);
            LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
            if (errorLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        }
    }
}
