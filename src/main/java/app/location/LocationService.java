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

import com.google.android.gms.location.LocationRequest;

import d.d.a.a.d.a.f_2;
import d.d.a.a.d.c.r;
import d.d.a.a.h.d_2;
import d.d.a.a.h.e_2;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service implements f_2.b_2, f_2.c_2, d.d.a.a.h.c_2 {
    /**
     * Static, so each new instance replaces the client, and onDestroy of any instance acts on
     * whichever client was built last.
     */
    public static f_2 client;
    public LocationRequest locationRequest;
    public Location lastLocation = null;
    /**
     * Shown until geocoding finds an address, and kept whenever a lookup returns nothing.
     */
    public String address = "Unable to locate";
    public Activity activity;
    public LocationCallback callback;
    public interface LocationCallback {
        void onLocation(final double latitude, final double longitude);
    }
    public LocationService(Activity activity) {
        // Any setup failure is only printed, so client may stay null or keep the previous
        // instance's value.
        try {
            this.activity = activity;
            final f_2.a_2 apiClientBuilder = new f_2.a_2(this.activity);
            // Registers the location API and this service as connection listeners
            d.d.a.a.d.a.a_2 locationApi = d_2.c;
            r.a((Object) locationApi, (Object) "Api must not be null");
            apiClientBuilder.j.put(locationApi, null);
            List scopes = locationApi.a.a(null);
            apiClientBuilder.c.addAll(scopes);
            apiClientBuilder.b.addAll(scopes);
            r.a((Object) this, (Object) "Listener must not be null");
            apiClientBuilder.q.add(this);
            r.a((Object) this, (Object) "Listener must not be null");
            apiClientBuilder.r_2.add(this);
            client = apiClientBuilder.a();
            client.a();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    @Override
    public void b(final Bundle bundle) {
        try {
            this.locationRequest = new LocationRequest();
            this.locationRequest.b(100);
            this.locationRequest.i(1000);
            // Without either permission this returns before any request or read, so no callback
            // fires.
            if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
            // Updates are requested only when client.d() holds. updateLocation runs either way.
            if (client.d()) d_2.d_4.a(client, this.locationRequest, this);
            this.updateLocation();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void a(final int cause) { }
    @Override
    public void a(d.d.a.a.d.a_2 result) { }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) client.b();
    }
    /**
     * Only non-null locations replace lastLocation, so a null delivery keeps the previous fix.
     */
    public void a(final Location location) {
        if (location != null) this.lastLocation = location;
    }
    /**
     * Returns silently unless fine or coarse permission is granted. When ResourceHelper.isNetworkAvailable(activity) is true,
     * the callback is deferred to GeocodeTask. Otherwise it fires here with the raw coordinates.
     */
    public void updateLocation() {
        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        // Overwrites lastLocation unconditionally, unlike a(Location), which ignores null.
        this.lastLocation = d_2.d_4.a(client);
        if (ResourceHelper.isNetworkAvailable(this.activity)) new GeocodeTask(this).execute();
        else if (this.callback != null) this.callback.onLocation(this.getLatitude(), this.getLongitude());
    }
    /**
     * This separate request, with values 100, 2000 and 1000, is used only for the settings check.
     * Its result goes to LocationSettingsCallback.
     */
    public void checkLocationSettings() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.b(100);
        locationRequest.i(2000);
        locationRequest.h(1000);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        locationRequests.add(locationRequest);
        d_2.e.a(client, new e_2(locationRequests, true, false, null)).a(new LocationSettingsCallback(this));
    }
    /**
     * Returns 0 when no fix is stored, and GeocodeTask treats 0 as missing. Also prints the value
     * to standard output.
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
        return null;
    }
    public static LocationCallback getCallback(final LocationService service) { return service.callback; }
}
