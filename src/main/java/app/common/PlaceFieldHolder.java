/*
 * Wraps a single Places SDK field value, set once in the constructor.
 */
package app.common;

import com.google.android.libraries.places.api.model.Place;

public class PlaceFieldHolder {
    public final Place.Field placeField;
    public PlaceFieldHolder(final Place.Field placeField) {
        this.placeField = placeField;
    }
}
