/*
 * Spinner selection handler on the login screen that switches the app language. Position 0 stores
 * English and position 1 stores Bengali. The locale is then applied from the stored value, and the
 * login activity is finished and started again so that its views use the new language.
 */
package app.ui.login;

import android.content.Intent;
import base.locale.util.LocaleHelper;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.brarinia.activity.LoginActivity;

public class LoginLanguageSelectListener implements AdapterView.OnItemSelectedListener {

    public final LoginActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view, int position,
                               long id) {
        // The first selection only gets counted, later ones switch the language
        if (activity.selectionCount < 1) {
            activity.selectionCount = activity.selectionCount + 1;
            return;
        }
        Intent  intent;
        // Positions other than 0 and 1 fall through without any effect.
        switch (position){
            case 0:
                LoginActivity.setLanguage(activity,"en");
                // The language is read back from storage rather than taken from the literal above,
                // so the applied locale always matches the stored one.
                LocaleHelper.setLocale(activity, LoginActivity.getLanguage(activity));
                activity.finish();
                // The current screen is finished first and a fresh LoginActivity is then started,
                // so only one login screen remains.
                intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                break;

            case 1:
                LoginActivity.setLanguage(activity,"bn");
                LocaleHelper.setLocale(activity, LoginActivity.getLanguage(activity));
                activity.finish();

                intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                break;

        }
    }

    /**
     * Clearing the selection leaves the language unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public LoginLanguageSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

}
