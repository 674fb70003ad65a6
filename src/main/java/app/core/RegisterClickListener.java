package app.core;

import android.view.View;

import com.drarolia.brarinia.RegistrationActivity;
import com.drarolia.brarinia.RegistrationActivity_ViewBinding;

/**
 * Each call to doClick forwards to registerToServer on the activity passed at construction, whichever
 * view triggered it.
 */
public class RegisterClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final RegistrationActivity activity;

    public RegisterClickListener(RegistrationActivity_ViewBinding binding, RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.registerToServer();
    }
}
