/*
 * Handles the outcome of the gallery permission request started by the profile photo dialog. A
 * grant starts an image pick from external storage, a denial shows the permission_deny string as a
 * toast, and a rationale request continues without an explanation. Every screen action uses the
 * activity held by the owning dialog listener.
 */
package app.attendance.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarolia.brarinia.R;

import app.common.ToastUtils;
import app.util.ResourceHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives callback when user grants or denies the gallery permission
 * <-------------------------------------------------------------------->
 * PermissionListener is for Dexter Library
 * <--------------------------------------------------------------------->
 */
public final class UpdateProfileGalleryPermissionListener implements PermissionListener {

    /**
     * Dialog listener that created this one; its activity supplies the toast context, starts the
     * pick and provides the request code.
     */
    public final UpdateProfilePhotoDialogListener owner;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A null response throws before any message is shown.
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
        // A pick that no app can handle ends here without a message.
        try {
            // PICK on the external images content URI asks another app to return one chosen image.
            Intent pictureActionIntent = new Intent("android.intent.action.PICK",
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The chosen image comes back to the activity's onActivityResult under
            // getGalleryRequestCode, which is how it tells this result from the camera's.
            owner.activity.startActivityForResult(pictureActionIntent, owner.activity.getGalleryRequestCode());
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Both arguments are checked first; a null of either throws before the token is touched.
        if (permissionRequest == null) {
            Intrinsics.checkNotNullParameter(null, "permission");
            throw null;
        }

        if (permissionToken == null) {
            Intrinsics.checkNotNullParameter(null, "token");
            throw null;
        }

        // Continuing lets Dexter show the system dialog; without it the request stays pending and
        // no result callback runs.
        permissionToken.continuePermissionRequest();
    }

    /**
     * owner.activity must already be set, since each callback goes through it.
     */
    public UpdateProfileGalleryPermissionListener
    (UpdateProfilePhotoDialogListener owner) {
        this.owner = owner;
    }
}
