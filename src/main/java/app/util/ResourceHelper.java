/*
 * Static helpers the screens call. Most of them read the chosen language from LocaleHelper, so
 * their results change once the user switches language. Digit conversion runs every string through
 * mapChars with a fresh digit table. The date helpers turn Bengali digits into ASCII before
 * parsing with English-locale patterns. The validation helpers both return a verdict and set or
 * clear the error on a TextInputLayout, styled by customTextInput with the bundled font.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Patterns;
import android.widget.EditText;

import com.drarolia.brarinia.R;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.LatinToBengaliDigits;
import app.common.BengaliMonthNames;
import app.common.EnglishMonthNames;
import app.common.FontFaceSpan;
import app.common.BengaliToLatinDigits;
import base.locale.util.LocaleHelper;
import brarinia.prefs.LocalStore;

/**
 * The app's helpers: strings and digits in the chosen language, the server's base URL, network
 * state, input validation and the app's font on text.
 */
public class ResourceHelper {

    /**
     * The string resource in the app's chosen language.
     */
    public static String getString(Context context, int resId) {
        // Only a copy of the configuration is changed, so the context's own resources keep their
        // locale and just the temporary configuration context sees the chosen language.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(LocaleHelper.getLanguage(context)));
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }

    /**
     * The stored base URL with the API path of the chosen language, e.g. ".../api/v1/en/".
     */
    public static String getBaseUrl(Context context) {
        // The stored URL is concatenated as is, so it needs its trailing slash. With base "B/" and
        // language "bn", the result is "B/api/v1/bn/".
        return new LocalStore(context).getBaseUrl() + "api/v1/" + LocaleHelper.getLanguage(context) + "/";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network instead of throwing.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Whether the reply holds a value for the key.
     */
    public static boolean hasKey(String key, JSONObject jsonObject) {
        // A null object gives false, and a key present with a JSON null counts as absent.
        return jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key);
    }

    /**
     * The digits of the text in the app's chosen language.
     */
    public static String toAppLanguage(Context context, String text) {
        if (text == null) {
            return null;
        }
        // Any language other than "bn" takes the ASCII branch. So "12" becomes "১২" in Bengali
        // mode, and "১২" becomes "12" otherwise.
        return LocaleHelper.getLanguage(context).contentEquals("bn") ? mapChars(text, new LatinToBengaliDigits()) : convertDigitsToEnglish(text);
    }

    /**
     * Bengali digits in the text as ASCII digits.
     */
    public static String convertDigitsToEnglish(String text) {
        return text == null ? null : mapChars(text, new BengaliToLatinDigits());
    }

    /**
     * A date or time for display: its digits, day and month names in the app's chosen language.
     */
    public static String formatTime(Context context, String text) {
        if (text == null) {
            return null;
        }
        Map<String, String> names = LocaleHelper.getLanguage(context).contentEquals("bn") ? new EnglishMonthNames() : new BengaliMonthNames();
        // The limit -1 keeps the empty words from repeated or trailing spaces, so the join below
        // restores the original spacing exactly.
        String[] words = text.split(" ", -1);
        for (int i = 0; i < words.length; i++) {
            // Only whole words that are exact keys of the chosen map are replaced; a word with
            // punctuation attached is left as it is unless the map holds that exact form.
            String name = names.get(words[i]);
            if (name != null) {
                words[i] = name;
            }
        }
        // Digits are converted last, after the names, through toAppLanguage.
        return toAppLanguage(context, String.join(" ", words));
    }

    /**
     * The days from start to end, both counted, for dates written in the pattern.
     */
    public static String getDaysBetween(String start, String end, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // A null start, end or pattern throws NullPointerException, which the catch below
            // turns into an empty result.
            Date from = format.parse(convertDigitsToEnglish(start));
            Date to = format.parse(convertDigitsToEnglish(end));
            // The difference is truncated to whole days and one is added, so both ends count. With
            // "dd/MM/yyyy", 01/03 to 03/03 gives 2 + 1 = "3", and the same day gives "1".
            return String.valueOf(TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime()) + 1);
        } catch (ParseException | NullPointerException e) {
            // Unparsable or missing input yields "" instead of a count.
            return "";
        }
    }

    /**
     * The date re-written from one pattern to another; the text itself when it does not parse.
     */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(convertDigitsToEnglish(date));
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException | NullPointerException e) {
            // On failure the caller gets back the text it passed in, with any Bengali digits still
            // in it.
            return date;
        }
    }

    public static <T> List<T> toList(Collection<T> items) {
        // The copy keeps the collection's iteration order, and changing the list leaves items
        // untouched.
        return new ArrayList<>(items);
    }

    /**
     * The text in the app's font, for input errors, dialog titles, buttons and list items.
     */
    public static CharSequence customTextInput(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        // The font is loaded from assets on every call. The span covers the whole text, exclusive
        // at both ends, so text inserted at its edges does not take the font.
        spannableString.setSpan(new FontFaceSpan(Typeface.createFromAsset(context.getAssets(), "os_r.ttf")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static boolean isEmpty(EditText editText) {
        // Whitespace-only input counts as empty.
        return editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }

    /**
     * A mobile number: 01 and nine more digits, with or without the country code 88.
     */
    public static boolean isMobileNumber(String text) {
        // Digits are converted first, so Bengali input passes. "017" followed by eight digits
        // matches, with or without 88 or +88 in front. "012" followed by eight digits fails, since
        // the third digit must be 3 to 9.
        return text != null && convertDigitsToEnglish(text.trim()).matches("(\\+?88)?01[3-9]\\d{8}");
    }

    /**
     * The password rule: at least six characters.
     */
    public static boolean isValidPassword(String password) {
        // Length counts UTF-16 chars, so "abc123" passes and any five characters fail; the kinds
        // of characters are not checked.
        return password != null && password.length() >= 6;
    }

    /**
     * A mobile number or an email address; otherwise the layout shows why.
     */
    public static boolean validate(Context context, TextInputLayout textInputLayout, String text) {
        // The mobile check runs first and is the only one that accepts Bengali digits; the email
        // pattern sees the raw trimmed text.
        boolean valid = isMobileNumber(text) || Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
        // Passing null clears an earlier error, so a valid entry removes the message.
        textInputLayout.setError(valid ? null : customTextInput(context, getString(context, R.string.invalid_mobile_or_email)));
        return valid;
    }

    /**
     * The confirmation equals the password; otherwise its layout shows why.
     */
    public static boolean isPasswordMatched(Context context, EditText password, EditText confirmPassword, TextInputLayout textInputLayout) {
        // The texts are compared exactly and untrimmed, so a trailing space in only one field
        // fails the match.
        boolean matched = password.getText().toString().contentEquals(confirmPassword.getText().toString());
        textInputLayout.setError(matched ? null : customTextInput(context, getString(context, R.string.password_not_match)));
        return matched;
    }

    /**
     * The image scaled down to fit within the width and height, keeping its proportions.
     */
    public static Bitmap compressImage(File file, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The scale is capped at 1, so small images are never enlarged. A 4000x3000 image fitted
        // into 1000x1000 gives min(0.25, 0.333) = 0.25, which yields 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        // Each side is rounded and kept at least 1 px, because createScaledBitmap rejects a zero
        // size.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Looks up each char in turn; chars missing from the map, which is anything but digits, are
     * copied unchanged, so the length never changes.
     */
    private static String mapChars(String text, Map<Character, Character> map) {
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            Character mapped = map.get(c);
            builder.append(mapped != null ? mapped : c);
        }
        return builder.toString();
    }
}
