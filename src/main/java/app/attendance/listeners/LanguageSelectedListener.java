/*
 * Applies a language picked in the dashboard's spinner. The activity's selectedIndex counter skips
 * the early callbacks. A real pick stores the language code, applies it through LocaleHelper and
 * restarts the dashboard so its views are rebuilt in the new locale.
 */
package app.attendance.listeners;

import android.content.Intent;
import base.locale.util.LocaleHelper;
import android.view.View;
import android.widget.AdapterView;

import com.drarolia.brarinia.kotlin_activity.DashboardActivity;

public final class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DashboardActivity activity;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first selection comes from the spinner's initial setup and is only counted
        if (activity.getSelectedIndex() >= 1) {
            // Position 0 maps to "en" and position 1 maps to "bn". Any other position is ignored,
            // with no restart.
            if (position == 0) {
                activity.setLanguage("en");
                LocaleHelper.setLocale(activity, activity.getLanguage());
                // finish() followed by startActivity replaces the current dashboard with a fresh
                // one that is created under the new locale.
                activity.finish();
                activity.startActivity(new Intent(activity, DashboardActivity.class));
            } else if (position == 1) {
                activity.setLanguage("bn");
                LocaleHelper.setLocale(activity, activity.getLanguage());
                activity.finish();
                activity.startActivity(new Intent(activity, DashboardActivity.class));
            }
        } else {
            DashboardActivity dashboardActivity2 = activity;
            // While getSelectedIndex() is below 1, each callback only increments it. Starting from
            // 0, the first callback raises it to 1, and the next selection then takes effect.
            dashboardActivity2.setSelectedIndex(dashboardActivity2.getSelectedIndex() + 1);
        }
    }

    public LanguageSelectedListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
