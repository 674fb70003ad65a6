// Stand-in for Google Play services' LocationSettingsRequest (Play services are not on this host):
// only the members the app calls. The settings check looks at the platform's providers alone.
package com.google.android.gms.location;

import java.util.Collection;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addAllLocationRequests(Collection<LocationRequest> locationRequests) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
