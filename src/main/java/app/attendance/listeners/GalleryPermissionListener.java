/*
 * Handles the outcome of the storage permission request that PhotoSourceDialogListener starts for
 * the gallery option on API 23 or later. Once permission is granted it launches an image picker.
 * The chosen image comes back to the leave application activity through onActivityResult under its
 * gallery request code.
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
import app.util.ResourceHelper;
import app.common.ToastUtils;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.LeaveApplicationActivity;

public final class GalleryPermissionListener implements PermissionListener {

    public final PhotoSourceDialogListener photoSourceListener;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        try {
            // The pick intent targets external image content. The request code lets the activity
            // tell this result apart from the camera result. This is the same launch that
            // PhotoSourceDialogListener performs directly below API 23.
            photoSourceListener.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), photoSourceListener.activity.getGalleryRequestCode());
        } catch (ActivityNotFoundException e) {
            // no app available to pick an image
        }
    }

    /**
     * No rationale UI is shown here. The token continues so the system dialog appears immediately.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Denial shows a toast only, and no picker is opened.
        LeaveApplicationActivity leaveApplicationActivity = photoSourceListener.activity;
        ToastUtils.showToast(leaveApplicationActivity, ResourceHelper.getString(leaveApplicationActivity, R.string.permission_deny));
    }

    public GalleryPermissionListener(PhotoSourceDialogListener photoSourceListener) {
        this.photoSourceListener = photoSourceListener;
    }

}
