package app.core;

import android.view.View;

import com.drarolia.brarinia.RegistrationActivity;
import com.drarolia.brarinia.RegistrationActivity_ViewBinding;

/**
 * Each call to doClick forwards to getSchool on the activity passed at construction; the view argument
 * is not read.
 */
public class SchoolClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final RegistrationActivity activity;

    public SchoolClickListener(RegistrationActivity_ViewBinding binding, RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getSchool();
    }
}
