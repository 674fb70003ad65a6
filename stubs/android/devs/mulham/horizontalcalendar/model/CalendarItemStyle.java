// Stand-in for the horizontal calendar library (not served): the colours and background of a date.
// A colour of 0 keeps the item's own; the border is not drawn.
package devs.mulham.horizontalcalendar.model;

import android.graphics.drawable.Drawable;

public class CalendarItemStyle {

    public final int textColor, backgroundColor;
    public final Drawable background;

    public CalendarItemStyle(int textColor, int backgroundColor, int borderColor, Drawable background) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.background = background;
    }

    public CalendarItemStyle(int textColor, Drawable background) {
        this(textColor, 0, 0, background);
    }
}
