/*
 * Handles the outcome of a single Dexter permission request for the attendance screen. A grant
 * calls the activity's fetchLocation, a denial shows the permission_deny string as a toast, and a
 * rationale request lets the request go on without showing any explanation.
 */
package app.attendance.listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.AttendanceActivity;

import app.common.ToastUtils;
import app.util.ResourceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AttendancePermissionListener implements PermissionListener {

    /**
     * Screen used as the context for the toast and as the target of fetchLocation; set once in the
     * constructor.
     */
    public final AttendanceActivity activity;

    public AttendancePermissionListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A null response ends the call with an exception before any toast appears.
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        // The message is looked up through ResourceHelper with the activity as context.
        ToastUtils.showToast(activity, ResourceHelper.getString(activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        // Location is fetched only after this grant callback arrives.
        activity.fetchLocation();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        if (permissionRequest == null) {
            Intrinsics.checkNotNullParameter(null, "permission");
            throw null;
        }

        if (permissionToken == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }

        // Dexter waits until the token is continued or cancelled; continuing lets the system
        // permission dialog appear, and without it the request stays pending and neither result
        // callback runs.
        permissionToken.continuePermissionRequest();
    }
}
