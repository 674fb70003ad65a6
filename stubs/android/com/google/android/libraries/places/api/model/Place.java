// Stand-in for Google Places (not served here): only the members the app calls.
package com.google.android.libraries.places.api.model;

public class Place {

    /**
     * The fields of a place that an autocomplete search can return.
     */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }
}
