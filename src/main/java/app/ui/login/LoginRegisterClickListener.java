/*
 * Debounced click handler that opens registration through the stored login activity. Its base
 * class drops rapid repeat clicks, and the binding argument is not stored.
 */
package app.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.drarolia.brarinia.activity.LoginActivity;
import com.drarolia.brarinia.activity.LoginActivity_ViewBinding;

public class LoginRegisterClickListener extends DebouncingOnClickListener {

    public final LoginActivity activity;


    @Override
    public void doClick(View view) {
        activity.goToRegister();
    }

    public LoginRegisterClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.activity = activity;

    }

}
