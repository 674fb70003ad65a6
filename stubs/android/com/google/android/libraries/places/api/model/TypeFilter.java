// Stand-in for Google Places (not served here): only the members the app calls.
package com.google.android.libraries.places.api.model;

/**
 * The kind of place a search looks for; here every search is for an address.
 */
public enum TypeFilter {
    ADDRESS
}
