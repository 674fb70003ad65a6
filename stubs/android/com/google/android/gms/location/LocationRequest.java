// Stand-in for Google Play services' LocationRequest (Play services are not on this host): only the
// members the app and the other stand-ins call. Updates come at the interval; the platform's
// providers decide the accuracy.
package com.google.android.gms.location;

public class LocationRequest {

    private long interval;

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /**
     * This is ignored, so updates come only at the set interval, whereas the real request also
     * caps how fast updates may arrive.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
