/*
 * Applies one fixed typeface, with subpixel text positioning added, to a span's range both when
 * text is drawn and when it is measured.
 */
package app.common;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontFaceSpanAlt extends MetricAffectingSpan {
    public Typeface typeface;
    public FontFaceSpanAlt(final Typeface typeface) { this.typeface = typeface; }
    @Override
    public void updateDrawState(final TextPaint paint) {
        paint.setTypeface(this.typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
    @Override
    public void updateMeasureState(final TextPaint paint) {
        paint.setTypeface(this.typeface);
        // The OR keeps the paint's existing flags while adding subpixel positioning.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
