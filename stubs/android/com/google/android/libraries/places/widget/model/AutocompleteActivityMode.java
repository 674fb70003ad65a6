// Stand-in for Google Places (not served here): only the members the app calls.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
