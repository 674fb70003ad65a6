/*
 * Camera-move listener for SearchlocationActivity whose callback has an empty body, so camera
 * movement itself triggers nothing here.
 */
package app.attendance.listeners;

import com.drarolia.brarinia.kotlin_activity.SearchlocationActivity;
import com.google.android.gms.maps.GoogleMap;

public final class SearchlocationListener implements GoogleMap.OnCameraMoveListener {
    public final SearchlocationActivity activity;

    public SearchlocationListener(SearchlocationActivity activity) {
        this.activity = activity;
    }

    public void onCameraMove() {
    }
}
