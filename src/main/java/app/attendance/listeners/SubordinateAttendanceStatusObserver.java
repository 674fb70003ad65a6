/*
 * Observes an integer status and updates two views of SubordinateAttendanceActivity: its
 * swipe-refresh spinner and the error layout fetched through getCachedView with
 * ViewIds.layoutError. The three codes it reacts to come from the activity's getters, so the
 * activity decides which number means loading, done or failed.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.SubordinateAttendanceActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the refresh indicator and the error layout for the observed status
 */
public final class SubordinateAttendanceStatusObserver implements Observer<Integer> {
    /**
     * Every status change reads the codes and views through this reference; the observer caches
     * nothing itself.
     */
    public final SubordinateAttendanceActivity activity;

    public SubordinateAttendanceStatusObserver(SubordinateAttendanceActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps a status code to UI state. A code equal to getPrefetchDistance() starts the refresh
     * spinner and hides the error layout. A code equal to getPageSize() stops the spinner and
     * hides the layout. A code equal to getRetryDelay() stops the spinner and shows the layout.
     * Null or any other code changes nothing.
     */
    @Override
    public final void onChanged(Integer it) {
        // The getters are compared in this order, so if two of them return the same number, the
        // earlier branch wins.
        if (it == null || it.intValue() != activity.getPrefetchDistance()) {
            if (it == null || it.intValue() != activity.getPageSize()) {
                if (it == null || it.intValue() != activity.getRetryDelay()) {
                    return;
                } else if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }
                // The view is looked up again on every change rather than kept in a field.
                LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
                // A missing error view ends in a NullPointerException from throw null, after the
                // spinner has already been stopped.
                if (errorLayout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                // This is the same guarded stop as the failure branch; only the error layout's
                // final visibility differs.
                if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }

                LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
                if (errorLayout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    errorLayout.setVisibility(View.GONE);
                    return;
                }
            }
        } else {
            // The loading branch sets refreshing without checking isRefreshing, so a repeated
            // loading code simply sets it again.
            activity.getSwipeRefreshLayout().setRefreshing(true);
            LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
            if (errorLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                errorLayout.setVisibility(View.GONE);
                return;
            }
        }
    }
}
