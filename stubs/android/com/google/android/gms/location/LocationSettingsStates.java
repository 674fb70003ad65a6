// Stand-in for Google Play services' LocationSettingsStates (Play services are not on this host).
package com.google.android.gms.location;

/**
 * Which of the device's location providers can be used; the app reads none of it.
 */
public final class LocationSettingsStates {
}
