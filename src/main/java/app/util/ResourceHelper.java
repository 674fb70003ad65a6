package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import app.common.FontFaceSpan;

/**
 * The app's helpers for text, language, network and validation.
 */
public class ResourceHelper {

    /**
     * The text in the app's font, for dialog titles and buttons.
     */
    public static CharSequence customTitle(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new FontFaceSpan(Typeface.createFromAsset(context.getAssets(), "os_r.ttf")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
