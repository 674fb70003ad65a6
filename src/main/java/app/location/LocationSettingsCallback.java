package app.location;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import d.d.a.a.d.a.j_2;
import d.d.a.a.d.a.k_2;
import d.d.a.a.h.f_2;

/**
 * Reacts only to status codes 0 and 6. Any other code, and code 0 itself, leaves the settings
 * untouched.
 */
public class LocationSettingsCallback implements k_2 {
    public final LocationService service;
    public LocationSettingsCallback(LocationService service) { this.service = service; }
    @Override
    public void a(j_2 result) {
        final f_2 settingsResult = (f_2) result;
        final Status status = settingsResult.b();
        settingsResult.c();
        // 0: settings already satisfied, 6: user action can resolve the settings
        switch (status.f) {
            case 0:
                break;
            case 6:
                try {
                    Activity activity = this.service.activity;
                    if (status.c()) activity.startIntentSenderForResult(status.h.getIntentSender(), 1, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
        }
    }
}
