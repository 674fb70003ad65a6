/*
 * Handles the choice in the photo source dialog. Index 0 opens the camera, index 1 picks from the
 * gallery and any other index dismisses the dialog. Below API 23, runtime permissions do not
 * exist, so the action runs directly. From API 23 a Dexter request is built, and the matching
 * permission listener runs the action once the result arrives.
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
import com.drarolia.brarinia.kotlin_activity.LeaveApplicationActivity;

public final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

    public final LeaveApplicationActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionListener permissionListener;
        DexterBuilder.SinglePermissionListener dexterBuilder;
        if (which == 0) {
            // API levels below 23 grant permissions at install time, so the camera can be started
            // without asking.
            if (Build.VERSION.SDK_INT < 23) {
                LeaveApplicationActivity.startCamera(activity);
                return;
            } else {
                dexterBuilder = Dexter.withActivity(activity).withPermission("android.permission.CAMERA");
                // This listener is passed in so the camera listener can reach the activity through
                // its public field.
                permissionListener = new CameraPermissionListener(this);
            }
        } else if (which != 1) {
            // Indexes other than 0 and 1 only close the dialog.
            dialog.dismiss();
            return;
        } else if (Build.VERSION.SDK_INT < 23) {
            try {
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.getGalleryRequestCode());
                return;
            } catch (ActivityNotFoundException e) {
                // If no app can handle the pick intent, the click does nothing.
                return;
            }
        } else {
            dexterBuilder = Dexter.withActivity(activity).withPermission("android.permission.READ_EXTERNAL_STORAGE");
            permissionListener = new GalleryPermissionListener(this);
        }
        // Both permission branches meet here. The builder and listener chosen above are combined,
        // and check() starts the request.
        dexterBuilder.withListener(permissionListener).check();
    }

    public PhotoSourceDialogListener(LeaveApplicationActivity activity) {
        this.activity = activity;
    }

}
