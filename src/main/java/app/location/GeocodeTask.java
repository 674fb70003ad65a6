/*
 * Looks up an address for the service's last fix off the main thread, stores its first line in
 * service.address, then reports the coordinates to the callback.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeTask extends AsyncTask<String, Void, Boolean> {
    public final LocationService service;
    public GeocodeTask(LocationService service) { this.service = service; }
    @Override
    public Boolean doInBackground(final String... params) {
        try {
            // Zero in either coordinate counts as no fix, since the getters return 0 without one,
            // so geocoding is skipped.
            if (this.service.getLatitude() == 0 || this.service.getLongitude() == 0) return false;
            final Geocoder geocoder = new Geocoder(this.service.activity, Locale.getDefault());
            final List<Address> addresses = geocoder.getFromLocation(this.service.getLatitude(), this.service.getLongitude(), 1);

            if (addresses != null && !addresses.isEmpty()) this.service.address = addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
    @Override
    public void onPostExecute(final Boolean bool) {
        super.onPostExecute(bool);
        // Runs on the main thread and ignores the result flag, so the callback gets coordinates
        // even when lookup was skipped or failed.
        if (LocationService.getCallback(this.service) != null) LocationService.getCallback(this.service).onLocation(this.service.getLatitude(), this.service.getLongitude());
    }
}
