/*
 * Tracks the device location through a Google Play services API client and reports coordinates to
 * an optional callback. The constructor builds and connects the client. onConnected then requests
 * updates at a one-second interval and calls updateLocation, which reads the last known fix and
 * either sends it through GeocodeTask for an address lookup or calls the callback directly.
 * onLocationChanged replaces lastLocation as fixes arrive, and checkLocationSettings separately
 * asks the system whether device settings meet a location request.
 */
package app.location;

import android.Manifest;
import app.util.ResourceHelper;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Static, so every instance shares one client; each constructor replaces it, and all later
     * calls use whichever client was built last.
     */
    public static GoogleApiClient client;
    public LocationRequest locationRequest;
    public Location lastLocation = null;
    /**
     * Kept until GeocodeTask finds an address; a failed or empty lookup leaves it unchanged.
     */
    public String address = "Unable to locate";
    public Activity activity;
    public LocationCallback callback;
    public interface LocationCallback {
        void onLocation(final double latitude, final double longitude);
    }
    public LocationService(Activity activity) {
        try {
            this.activity = activity;
            final GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this.activity);
            // Registers the location API and this service as connection listeners
            apiClientBuilder.addApi(LocationServices.API);
            apiClientBuilder.addConnectionCallbacks(this);
            apiClientBuilder.addOnConnectionFailedListener(this);
            client = apiClientBuilder.build();
            // connect returns at once, and onConnected or onConnectionFailed is called later. A
            // failure while building is only printed.
            client.connect();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void onConnected(final Bundle bundle) {
        try {
            this.locationRequest = new LocationRequest();
            this.locationRequest.setPriority(100);
            this.locationRequest.setInterval(1000);
            // Either fine or coarse permission suffices. With neither, no updates are requested
            // and updateLocation is not reached, so the callback never fires.
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
            // Updates are requested only when the client is connected. updateLocation runs either way.
            if (client.isConnected()) LocationServices.FusedLocationApi.requestLocationUpdates(client, this.locationRequest, this);
            this.updateLocation();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onConnectionSuspended(final int cause) { }
    @Override
    public void onConnectionFailed(ConnectionResult result) { }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects the shared static client, which every other instance is also using.
        if (client != null) client.disconnect();
    }
    @Override
    public void onLocationChanged(final Location location) {
        // Null fixes are ignored, so the last good location is kept.
        if (location != null) this.lastLocation = location;
    }
    /**
     * Returns silently unless fine or coarse permission is granted. When ResourceHelper.isNetworkAvailable(activity) is true,
     * the callback is deferred to GeocodeTask. Otherwise it fires here with the raw coordinates.
     */
    public void updateLocation() {
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        // Overwrites lastLocation unconditionally, unlike onLocationChanged, which ignores null.
        this.lastLocation = LocationServices.FusedLocationApi.getLastLocation(client);
        // AsyncTask.execute must be called on the main thread, and each call starts a new lookup.
        if (ResourceHelper.isNetworkAvailable(this.activity)) new GeocodeTask(this).execute();
        else if (this.callback != null) this.callback.onLocation(this.getLatitude(), this.getLongitude());
    }
    public void checkLocationSettings() {
        // This request only describes what the device settings are checked against; it is not used
        // for updates.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(1000);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        // The result goes to LocationSettingsCallback, which may prompt the user to change
        // settings.
        LocationServices.SettingsApi.checkLocationSettings(client, new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build()).setResultCallback(new LocationSettingsCallback(this));
    }
    /**
     * Returns 0 with no fix, which GeocodeTask reads as missing; getLongitude does the same.
     */
    public double getLatitude() {
        if (this.lastLocation != null) {
            System.out.print(this.lastLocation.getLatitude());
            return this.lastLocation.getLatitude();
        }
        System.out.print(0.0);
        return 0;
    }
    public double getLongitude() {
        if (this.lastLocation != null) {
            System.out.print(this.lastLocation.getLongitude());
            return this.lastLocation.getLongitude();
        }
        System.out.print("0.0");
        return 0;
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
    public static LocationCallback getCallback(final LocationService service) { return service.callback; }
}
