package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.SearchlocationActivity;

/**
 * Keeps a reference to the activity and defines no behaviour of its own.
 */
public final class SearchlocationListener implements d.d.a.a.i.a_2.b_2 {
    public final SearchlocationActivity activity;

    public SearchlocationListener(SearchlocationActivity activity) {
        this.activity = activity;
    }
}
