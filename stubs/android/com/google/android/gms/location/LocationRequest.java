// Stand-in for Google Play services' LocationRequest (Play services are not on this host): only the
// members the app and the other stand-ins call.
package com.google.android.gms.location;

public class LocationRequest {

    private int priority;
    private long interval;
    private long fastestInterval;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
