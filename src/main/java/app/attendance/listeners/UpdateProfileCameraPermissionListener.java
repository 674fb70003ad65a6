/*
 * Handles the outcome of the camera permission request started by the profile photo dialog. A
 * grant opens the camera through UpdateProfileActivity.openCamera, a denial shows the
 * permission_deny string as a toast, and a rationale request continues without an explanation.
 * Each screen action goes through the activity held by the owning dialog listener.
 */
package app.attendance.listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.UpdateProfileActivity;

import app.common.ToastUtils;
import app.util.ResourceHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives callback when user grants or denies the camera permission
 * <-------------------------------------------------------------------->
 * PermissionListener is for Dexter Library
 * <--------------------------------------------------------------------->
 */
public final class UpdateProfileCameraPermissionListener implements PermissionListener {
    /**
     * Dialog listener that created this one; its activity field supplies the toast context and the
     * screen passed to openCamera.
     */
    public final UpdateProfilePhotoDialogListener owner;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A null response throws before the toast is shown.
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        ToastUtils.showToast(owner.activity,
                ResourceHelper.getString(owner.activity, R.string.permission_deny));
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        // The camera opens only after the grant arrives, never after a denial.
        UpdateProfileActivity.openCamera(owner.activity);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Both arguments are checked before the token is used, so a null of either throws.
        if (permissionRequest == null) {
            Intrinsics.checkNotNullParameter(null, "permission");
            throw null;
        }

        if (permissionToken == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }

        // Without continuing the token, Dexter keeps the request pending and the system dialog
        // never appears.
        permissionToken.continuePermissionRequest();
    }

    /**
     * The owner must have its activity set, because every callback reads owner.activity.
     */
    public UpdateProfileCameraPermissionListener(UpdateProfilePhotoDialogListener owner) {
        this.owner = owner;
    }

}
