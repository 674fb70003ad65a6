// Stand-in for Google Maps (needs Google Play services on a device): only the members the app calls.
package com.google.android.gms.maps.model;

/**
 * Where the camera points (the map's centre) and its zoom.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
