/*
 * Fills the profile form from each observed UserData: full name with the cursor placed after it,
 * mobile, email and organization name, then the organization id and profile image. It then locks
 * whichever contact field matches the username kept in the activity's local store, so that field
 * cannot be edited.
 */
package app.attendance.listeners;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import app.core.ViewIds;
import app.util.ResourceHelper;
import com.drarolia.brarinia.kotlin_activity.UpdateProfileActivity;
import com.drarolia.brarinia.model.UserData;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileDataObserver<T> implements Observer<T> {
    public final UpdateProfileActivity activity;

    public UpdateProfileDataObserver(UpdateProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onChanged(T value) {
        // A null value or a name of null fails with NullPointerException; a name such as "Ana"
        // puts the cursor at position 3.
        UserData it = (UserData) value;
        ((AppCompatEditText) activity.getView(ViewIds.etFullName)).setText(it.getFullName());
        ((AppCompatEditText) activity.getView(ViewIds.etFullName))
                .setSelection(it.getFullName().length());
        ((AppCompatEditText) activity.getView(ViewIds.etMobile)).setText(it.getMobileNo());
        ((AppCompatEditText) activity.getView(ViewIds.etEmail)).setText(it.getEmail());
        ((AppCompatEditText) activity.getView(ViewIds.etSchoolName)).setText(it.getOrganizationName());
        // parseInt turns "12" into 12 but throws NumberFormatException for "12a", after the text
        // fields above are already filled.
        activity.setOrganizationId(Integer.parseInt(it.getOrganizationId()));
        UpdateProfileActivity.showProfileImage(activity, it.getProfileImage());
        // The check reads the stored username, not the observed data: a username that is a mobile
        // number disables the mobile field, and any other disables the email field.
        if (ResourceHelper.isMobileNumber(activity.getLocalStore().getUserData().getUsername())) {
            AppCompatEditText mobileField = (AppCompatEditText) activity.getView(ViewIds.etMobile);
            Intrinsics.checkExpressionValueIsNotNull(mobileField, "etMobile");
            mobileField.setEnabled(false);
        } else {
            AppCompatEditText emailField = (AppCompatEditText) activity.getView(ViewIds.etEmail);
            Intrinsics.checkExpressionValueIsNotNull(emailField, "etEmail");
            emailField.setEnabled(false);
        }
    }
}
