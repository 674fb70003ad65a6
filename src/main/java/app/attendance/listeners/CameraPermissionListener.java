/*
 * Handles the outcome of the runtime camera permission request. PhotoSourceDialogListener starts
 * this request when the camera option is chosen on API 23 or later. It reaches the leave
 * application activity through that dialog listener's public field and opens the camera only once
 * permission is granted.
 */
package app.attendance.listeners;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import app.util.ResourceHelper;
import app.common.ToastUtils;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.LeaveApplicationActivity;

public final class CameraPermissionListener implements PermissionListener {

    public final PhotoSourceDialogListener photoSourceListener;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // startCamera is a static helper on the activity, so the activity is passed in explicitly.
        LeaveApplicationActivity.startCamera(photoSourceListener.activity);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // No custom rationale is shown here. Continuing the token lets the system permission
        // prompt appear straight away.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        LeaveApplicationActivity leaveApplicationActivity = photoSourceListener.activity;
        // On denial only a toast is shown, and the camera is not opened.
        ToastUtils.showToast(leaveApplicationActivity, ResourceHelper.getString(leaveApplicationActivity, R.string.permission_deny));
    }

    public CameraPermissionListener(PhotoSourceDialogListener photoSourceListener) {
        this.photoSourceListener = photoSourceListener;
    }

}
