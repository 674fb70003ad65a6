/*
 * Turns text marked up with separators and markers into styled spans. Pieces cut at the separator
 * are rejoined with single spaces and markers are removed, then each piece gets a span over its
 * place in the joined text. applyColors colors a piece by whether it held a marker; applyLinks
 * makes marked pieces clickable, using the intents in order, and sets an asset font on the rest.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.View;

import com.drarolia.brarinia.R;

import java.util.List;

public class TextStyler {
    /**
     * split reads the separator as a regular expression but replace reads it literally, so it must
     * stay free of regex meaning or the spans drift from the text.
     */
    public static String separator = "=";
    public static String colorMarker = "$";
    public static SpannableString applyColors(final Context context, String text, final int colorBold, final int colorDefault) {
        final String[] items = text.split(TextStyler.separator);
        text = text.replace(TextStyler.separator, " ").replace(TextStyler.colorMarker, "");
        System.out.println(text);
        final AssetManager assetManager = context.getAssets();
        Typeface.createFromAsset(assetManager, "os_r.ttf");
        final SpannableString spannableString = new SpannableString(text);
        if(items.length > 0) {
            int index = 0;
            ForegroundColorSpan span;
            for(String item:items) {
                if(item.contains(TextStyler.colorMarker)) {
                    item = item.replace(TextStyler.colorMarker, "");
                    span = new ForegroundColorSpan(colorDefault);
                } else span = new ForegroundColorSpan(colorBold);
                spannableString.setSpan(span, index, index + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Skips the piece plus the single space that replaced its separator. Example:
                // "Hi=$there" becomes "Hi there"; "Hi" gets colorBold over 0–2 and "there" gets
                // colorDefault over 3–8.
                index += item.length() + 1;
            }
        }
        return spannableString;
    }
    public static SpannableStringBuilder applyLinks(final Context context, String text, final List<Intent> intents) {
        final String[] items = text.split(TextStyler.separator);
        text = text.replace(TextStyler.separator, " ").replace(TextStyler.colorMarker, "");
        System.out.println(text);
        final AssetManager assetManager = context.getAssets();
        final Typeface typeface = Typeface.createFromAsset(assetManager, "os_r.ttf");
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if(items.length > 0) {
            int index = 0;
            // Counts marked pieces so the n-th one uses intents.get(n); the list needs an entry
            // for every marked piece or get throws.
            int indexBit = 0;
            for(String item:items) {
                if(item.contains(TextStyler.colorMarker)) {
                    item = item.replace(TextStyler.colorMarker, "");
                    int toIndex = index + item.length();
                    // A null entry leaves the piece unlinked but still uses its slot. Example:
                    // "Read=$terms=or=$policy" with [A, null] becomes "Read terms or policy";
                    // "terms" (5–10) opens A and "policy" (14–20) gets no span.
                    if(intents.get(indexBit) != null) {
                        ClickableIntentSpan span = new ClickableIntentSpan(context, intents.get(indexBit));
                        spannableString.setSpan(span, index, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    indexBit++;
                } else {
                    int toIndex = index + item.length();
                    StyledFontSpan span = new StyledFontSpan(typeface);
                    spannableString.setSpan(span, index, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                index += item.length() + 1;
            }
        }
        return spannableString;
    }
    /**
     * Opens its intent through the stored context when tapped; a TextView passes taps to it only
     * when a link movement method is set.
     */
    static class ClickableIntentSpan extends ClickableSpan {
        public Intent intent;
        public Context context;
        public ClickableIntentSpan(final Context context, final Intent intent) {
            this.intent = intent;
            this.context = context;
        }
        @Override
        public void onClick(View widget) {
            try {
                this.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // There is no super call, so this replaces ClickableSpan's default link styling with
            // an underline in the app's blue.
            ds.setUnderlineText(true);
            ds.setColor(context.getResources().getColor(R.color.app_color_blue));
        }
    }
    static class StyledFontSpan extends MetricAffectingSpan {
        public Typeface typeface;
        public StyledFontSpan(final Typeface typeface) { this.typeface = typeface; }
        @Override
        public void updateDrawState(final TextPaint paint) {
            paint.setTypeface(this.typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        @Override
        public void updateMeasureState(final TextPaint paint) {
            paint.setTypeface(this.typeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
