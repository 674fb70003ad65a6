/*
 * Hides the soft keyboard of OrganizationSearchActivity when its list scrolls; scroll-state
 * changes are ignored.
 */
package app.attendance.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.kotlin_activity.OrganizationSearchActivity;

public final class OrganizationScrollListener extends RecyclerView.OnScrollListener {
    public final OrganizationSearchActivity activity;

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Positive dy means the content moved toward later items; scrolling back up leaves the
        // keyboard open.
        if (dy > 0) {
            OrganizationSearchActivity.hideKeyboardFor(this.activity);
        }

    }

    public OrganizationScrollListener(OrganizationSearchActivity activity) {
        this.activity = activity;
    }
}
