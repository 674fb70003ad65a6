/*
 * Touch listener for the login screen that never consumes events. Returning false lets the touched
 * view and its parents handle every touch as usual.
 */
package app.ui.login;

import android.view.MotionEvent;
import android.view.View;

import com.drarolia.brarinia.activity.LoginActivity;

public class LoginTouchListener implements View.OnTouchListener {
    public final LoginActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return false;
    }

    public LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

}
