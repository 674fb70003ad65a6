/*
 * Handles the settings check started by LocationService.checkLocationSettings. Nothing happens
 * when settings already satisfy the request, and when the user can change them it opens the system
 * resolution prompt from the service's activity.
 */
package app.location;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

public class LocationSettingsCallback implements ResultCallback {
    public final LocationService service;
    public LocationSettingsCallback(LocationService service) { this.service = service; }
    @Override
    public void onResult(Result result) {
        final LocationSettingsResult settingsResult = (LocationSettingsResult) result;
        final Status status = settingsResult.getStatus();
        settingsResult.getLocationSettingsStates();
        // 0: settings already satisfied, 6: user action can resolve the settings
        switch (status.getStatusCode()) {
            // Other status codes match no case and are ignored too.
            case CommonStatusCodes.SUCCESS:
                break;
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                try {
                    Activity activity = this.service.activity;
                    // Request code 1 tags this prompt, so the activity's onActivityResult receives
                    // the user's choice under that code; a send failure is only printed.
                    if (status.hasResolution()) activity.startIntentSenderForResult(status.getResolution().getIntentSender(), 1, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
        }
    }
}
