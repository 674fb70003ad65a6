/*
 * Holds text and colour settings for a horizontal calendar and turns them into the text config and
 * the default and selected item styles that HorizontalCalendar's constructor takes.
 */
package calendar;

import android.graphics.drawable.Drawable;

import devs.mulham.horizontalcalendar.model.CalendarItemStyle;
import devs.mulham.horizontalcalendar.model.HorizontalCalendarConfig;

@SuppressWarnings("WeakerAccess")
public class CalendarConfig {
    public final HorizontalCalendar.Builder builder;
    public int defaultTextColor, selectedTextColor;
    public Drawable selectedDrawable;
    public int defaultBackgroundColor, selectedBackgroundColor;
    public int defaultBorderColor, selectedBorderColor;
    public String topText, middleText, bottomText;
    /**
     * Both text rows show unless switched off; the middle row has no flag here.
     */
    public boolean showTopText = true;
    public boolean showBottomText = true;
    public float topTextSize, middleTextSize, bottomTextSize;
    /**
     * Boxed so it can stay null when unset; it is handed as is to HorizontalCalendarConfig.
     */
    public Integer textColor;

    public CalendarConfig(HorizontalCalendar.Builder builder) {
        this.builder = builder;
    }

    public CalendarItemStyle getDefaultStyle() {
        // The default style gets no drawable; only the selected style carries selectedDrawable.
        return new CalendarItemStyle(defaultTextColor, defaultBackgroundColor, defaultBorderColor, null);
    }

    public HorizontalCalendarConfig build() {
        // Sizes and colour go in through the constructor, while the formats and show flags are set
        // afterwards on the same object.
        final HorizontalCalendarConfig textStyle = new HorizontalCalendarConfig(topTextSize, middleTextSize, bottomTextSize, textColor);
        textStyle.formatTopText = topText;
        textStyle.formatMiddleText = middleText;
        textStyle.formatBottomText = bottomText;
        textStyle.showTopText = showTopText;
        textStyle.showBottomText = showBottomText;
        return textStyle;
    }

    public CalendarItemStyle getSelectedStyle() {
        return new CalendarItemStyle(selectedTextColor, selectedBackgroundColor, selectedBorderColor, selectedDrawable);
    }
}
