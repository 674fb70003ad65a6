/*
 * When the map camera stops moving, hides the keyboard. If SearchlocationActivity is following the
 * map and its search flag is off, it also takes the camera target as the new coordinates and
 * refreshes the address.
 */
package app.attendance.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.drarolia.brarinia.kotlin_activity.SearchlocationActivity;

public final class SearchlocationCameraListener implements GoogleMap.OnCameraIdleListener {
    public final SearchlocationActivity activity;

    public void onCameraIdle() {
        try {
            SearchlocationActivity.hideKeyboardOf(this.activity);
            // Both branches clear the search flag, so a set flag suppresses exactly one idle
            // event.
            if (this.activity.getFollowLocation() && !this.activity.getSearchActive()) {
                GoogleMap map = this.activity.getMap();
                CameraPosition cameraPosition = map != null ? map.getCameraPosition() : null;
                LatLng latLng = cameraPosition != null ? cameraPosition.target : null;
                // a missing position fails on unboxing and ends the update in the catch below
                this.activity.setLatitude(latLng != null ? latLng.latitude : null);
                this.activity.setLongitude(latLng != null ? latLng.longitude : null);
                this.activity.setAutoFocus(true);
                this.activity.updateAddress();
                this.activity.setSearchActive(false);
            } else {
                this.activity.setSearchActive(false);
            }
        } catch (Exception ignored) {
        }

    }

    public SearchlocationCameraListener(SearchlocationActivity activity) {
        this.activity = activity;
    }
}
