// Stand-in for Google Places (not served here): only the members the app calls. The search screen
// it opens is AutocompleteActivity, which looks places up with the platform Geocoder.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return new Place(intent.getStringExtra("address"),
                new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0)));
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra("status");
    }

    public static final class IntentBuilder {
        private String country;

        /**
         * Mode and fields are ignored, so the result always carries only the address and position,
         * whatever fields are asked for.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        /** Limits the results to one country (ISO 3166-1 alpha-2 code). */
        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        /** Only addresses are looked up here. */
        public IntentBuilder setTypeFilter(TypeFilter filter) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra("country", country);
        }
    }
}
