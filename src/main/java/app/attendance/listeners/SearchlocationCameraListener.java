package app.attendance.listeners;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.drarolia.brarinia.kotlin_activity.SearchlocationActivity;

public final class SearchlocationCameraListener implements d.d.a.a.i.a_2.a_3 {
    public final SearchlocationActivity activity;

    /**
     * Any exception is swallowed, so an update can stop partway, after the latitude is set but
     * before the address refresh.
     */
    public void a() {
        try {
            SearchlocationActivity.hideKeyboardOf(this.activity);
            // A camera move while a search is active only clears the search flag, so the next move
            // follows the map again.
            if (this.activity.isFollowLocation() && !this.activity.isSearchActive()) {
                d.d.a.a.i.a_2 map = this.activity.getMap();
                CameraPosition cameraPosition = map != null ? map.a() : null;
                LatLng latLng = cameraPosition != null ? cameraPosition.a : null;
                // a missing position fails on unboxing and ends the update in the catch below
                this.activity.setLatitude(latLng != null ? latLng.a : null);
                this.activity.setLongitude(latLng != null ? latLng.b : null);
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
