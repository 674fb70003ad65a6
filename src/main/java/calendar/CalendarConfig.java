package calendar;

import android.graphics.drawable.Drawable;

@SuppressWarnings("WeakerAccess")
public class CalendarConfig {
    public final HorizontalCalendar.Builder builder;
    public int defaultTextColor, selectedTextColor;
    public Drawable selectedDrawable;
    public int defaultBackgroundColor, selectedBackgroundColor;
    public int defaultBorderColor, selectedBorderColor;
    public String topText, middleText, bottomText;
    public boolean showTopText = true;
    public boolean showBottomText = true;
    public float topTextSize, middleTextSize, bottomTextSize;
    public Integer textColor;

    public CalendarConfig(HorizontalCalendar.Builder builder) {
        this.builder = builder;
    }

    /**
     * The default style never gets a drawable, unlike getSelectedStyle, which passes
     * selectedDrawable.
     */
    public g.a.a.b.a_2 getDefaultStyle() {
        return new g.a.a.b.a_2(defaultTextColor, defaultBackgroundColor, defaultBorderColor, null);
    }

    public g.a.a.b.b_2 build() {
        // textColor is an Integer, so it stays null and is passed as null when it was never set.
        final g.a.a.b.b_2 textStyle = new g.a.a.b.b_2(topTextSize, middleTextSize, bottomTextSize, textColor);
        textStyle.a = topText;
        textStyle.b = middleText;
        textStyle.c = bottomText;
        textStyle.h = showTopText;
        textStyle.i = showBottomText;
        return textStyle;
    }

    public g.a.a.b.a_2 getSelectedStyle() {
        return new g.a.a.b.a_2(selectedTextColor, selectedBackgroundColor, selectedBorderColor, selectedDrawable);
    }
}
