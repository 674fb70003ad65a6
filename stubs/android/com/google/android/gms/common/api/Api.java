// Stand-in for Google Play services' Api (Play services are not on this host): only what the app uses.
package com.google.android.gms.common.api;

/**
 * An API that a GoogleApiClient connects to.
 */
public final class Api {
}
