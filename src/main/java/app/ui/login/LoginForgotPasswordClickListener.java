package app.ui.login;

import android.view.View;

import com.drarolia.brarinia.activity.LoginActivity;
import com.drarolia.brarinia.activity.LoginActivity_ViewBinding;

public class LoginForgotPasswordClickListener extends c.a.b_2 {

    public final LoginActivity activity;


    @Override
    public void a(View view) {
        activity.goToForgotPassword();
    }

    /**
     * The binding argument is not kept; a click goes straight to the activity.
     */
    public LoginForgotPasswordClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.activity = activity;

    }

}
