// Stand-in for Google Places (not served here): the autocomplete search screen. A search field;
// on the keyboard's search action the text is looked up with the platform Geocoder and the first
// address found (in the requested country) is returned as the place. An unavailable Geocoder ends
// with RESULT_ERROR and a Status; back gives RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener((view, actionId, event) -> {
            search(query.getText().toString());
            return true;
        });
        setContentView(query);
    }

    private void search(String text) {
        String country = getIntent().getStringExtra("country");
        try {
            // The lookup runs on the calling thread and asks for up to five matches, and the first
            // one in the requested country wins.
            List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocationName(text, 5);
            // If no address matches, no result is set and the screen stays open until back is
            // pressed, while the real widget shows predictions to choose from.
            for (Address address : found) {
                if (country != null && !country.equalsIgnoreCase(address.getCountryCode())) continue;
                setResult(RESULT_OK, new Intent().putExtra("address", address.getAddressLine(0))
                        .putExtra("lat", address.getLatitude()).putExtra("lng", address.getLongitude()));
                finish();
                return;
            }
        } catch (IOException e) {
            setResult(RESULT_ERROR, new Intent().putExtra("status", new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
            finish();
        }
    }
}
