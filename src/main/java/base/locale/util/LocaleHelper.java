/*
 * Stores the language code under the key "language" and builds contexts whose configuration
 * carries that locale. wrap reads the code back, and setLocale saves it and then applies it. Both
 * end in updateResources, which also changes the JVM default locale.
 */
package base.locale.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language, "en" or "bn", kept in brarinia_prefs. It goes into every context through
 * attachBaseContext and into the API path ("api/v1/" + language).
 */
public class LocaleHelper {

    private static final String LANGUAGE_KEY = "language";

    /**
     * Returns the context with the saved language applied.
     */
    public static Context wrap(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /**
     * The saved language; "en" until one is chosen.
     */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).getString(LANGUAGE_KEY, "en");
    }

    /**
     * Saves the language and returns the context with it applied.
     */
    public static Context setLocale(Context context, String language) {
        // commit writes the value before returning, and a following getLanguage reads the new
        // code.
        context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).edit().putString(LANGUAGE_KEY, language).commit();
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // The process default locale changes too, so Locale-dependent formatting elsewhere follows
        // the choice; ResourceHelper's date helpers pass Locale.ENGLISH and keep English patterns.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Only the returned context carries the locale; the context passed in keeps its own
        // configuration.
        return context.createConfigurationContext(configuration);
    }
}
