/*
 * Click handler whose count picks an UpdateProfileActivity action: showing image options for
 * counts 0 and 1, opening SelectSchoolActivity for a result, or validating and saving the profile.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.SelectSchoolActivity;
import com.drarolia.brarinia.kotlin_activity.UpdateProfileActivity;

public final class UpdateProfileListener implements View.OnClickListener {
    public final Object obj;
    public final int count;
    public UpdateProfileListener(int count, Object obj) {
        this.count = count;
        this.obj = obj;
    }
    @Override
    public final void onClick(View view) {
        switch(count){
            // Counts 0 and 1 behave identically.
            case 0 :
                (  (UpdateProfileActivity)obj).showImageOptions();
                break;
            case 1 :
                (    (UpdateProfileActivity)obj).showImageOptions();
                break;
            case 2 :
                // The organization request code lets the activity match the selection that
                // SelectSchoolActivity returns.
                Intent intent = new Intent((UpdateProfileActivity)obj, SelectSchoolActivity.class);
                ((UpdateProfileActivity)obj).startActivityForResult(intent, ((UpdateProfileActivity)obj).getOrganizationRequestCode());
                break;
            case 3 :
                (    (UpdateProfileActivity)obj).validateAndUpdate();
                break;
            default:
                // Negative counts or counts above 3 throw a NullPointerException.
                throw null;
        }
    }
}
