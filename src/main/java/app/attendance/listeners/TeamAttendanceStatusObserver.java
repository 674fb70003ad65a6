/*
 * Compares each observed status in turn with getItemLimit, getMaxItems and getRefreshDelay of the
 * team attendance activity. The first match decides the state of the swipe refresh spinner and of
 * layoutError, and null or any other value returns with no change. Every matched branch fetches
 * layoutError through getCachedView and needs it present.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.TeamAttendanceActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles the refresh indicator and the error layout for the observed status
 */
public final class TeamAttendanceStatusObserver implements Observer<Integer> {
    public final TeamAttendanceActivity activity;

    public TeamAttendanceStatusObserver(TeamAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer it) {
        // Order matters for equal getters: if getItemLimit and getRefreshDelay both returned 5, a
        // status of 5 would start refreshing and the error would stay hidden.
        if (it == null || it.intValue() != activity.getItemLimit()) {
            if (it == null || it.intValue() != activity.getMaxItems()) {
                if (it == null || it.intValue() != activity.getRefreshDelay()) {
                    // Unmatched or null statuses leave the screen untouched.
                    return;
                } else if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }

                LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
                if (errorLayout == null) {
                    // throwNpe raises NullPointerException when layoutError is missing.
                    Intrinsics.throwNpe();
                    throw null;
                }

                errorLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                // A getMaxItems match stops a running spinner and hides the error layout.
                if (activity.getSwipeRefreshLayout().isRefreshing()) {
                    activity.getSwipeRefreshLayout().setRefreshing(false);
                }

                LinearLayout errorLayout = (LinearLayout) activity.getCachedView(ViewIds.layoutError);
                if (errorLayout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                errorLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            // A getItemLimit match starts the spinner and hides any earlier error.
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
