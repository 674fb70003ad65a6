/*
 * Acts on the option chosen in the profile photo dialog: 0 means camera, 1 means gallery, and any
 * other value closes the dialog. Below API 23 the camera or gallery opens directly. From API 23 a
 * Dexter single-permission check is built for CAMERA or READ_EXTERNAL_STORAGE, and the matching
 * listener carries on after the user answers. Both permission listeners receive this object and
 * use its activity.
 */
package app.attendance.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarolia.brarinia.kotlin_activity.UpdateProfileActivity;

/**
 * handles what would be done when user selected an option on our photo picker dialog
 * <--------------------------------------------------------------------->
 * onClick() => user selected corresponding intent; which can grab image from either camera or gallery
 * <--------------------------------------------------------------------->
 *
 * <--------------------------------------------------------------------->
 * Two different ways to pick an image, Dexter Library checks permissions
 * <---------------------------------------------------------------------<br>
 * Options are <br>
 *  - through image picker<br>
 *  - through camera
 * <--------------------------------------------------------------------->
 */
public final class UpdateProfilePhotoDialogListener implements DialogInterface.OnClickListener {
    /**
     * Screen that opens the camera, starts the gallery pick and serves as Dexter's activity; the
     * permission listeners reach it through this field.
     */
    public final UpdateProfileActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DexterBuilder.SinglePermissionListener permissionBuilder;
        PermissionListener permissionListener;
        // Position 0 in the dialog is the camera option; the gallery check below expects position
        // 1.
        if (which == 0) {
            // Before API 23 permissions are granted at install time, so no runtime check is
            // needed.
            if (Build.VERSION.SDK_INT < 23) {
                UpdateProfileActivity.openCamera(activity);
                return;
            }

            permissionBuilder = (Dexter.withActivity(activity))
                    .withPermission("android.permission.CAMERA");

            // Passing this gives the camera listener access to the activity through its owner
            // field.
            permissionListener = (PermissionListener) (new UpdateProfileCameraPermissionListener(this));
        } else {
            // Any position other than 0 or 1 only dismisses the dialog.
            if (which != 1) {
                dialog.dismiss();
                return;
            }

            if (Build.VERSION.SDK_INT < 23) {
                // If no app can handle the pick, the exception is caught and nothing more happens.
                try {
                    Intent pickIntent = new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    activity.startActivityForResult(pickIntent,
                            activity.getGalleryRequestCode());
                } catch (ActivityNotFoundException e) {
                }

                return;
            }

            // Reading picked images from external storage needs this permission from API 23
            // onward.
            permissionBuilder = (Dexter.withActivity(activity)).withPermission(
                    "android.permission.READ_EXTERNAL_STORAGE");
            // The gallery listener starts the same pick intent once the permission is granted.
            permissionListener = (PermissionListener) (new UpdateProfileGalleryPermissionListener(this));
        }

        // Both permission branches meet here with one builder and one listener; check() starts the
        // request, and the result arrives through the chosen listener.
        permissionBuilder.withListener(permissionListener)
                .check();
    }

    /**
     * Must be given a non-null activity, because every branch and both permission listeners use
     * it.
     */
    public UpdateProfilePhotoDialogListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

}
