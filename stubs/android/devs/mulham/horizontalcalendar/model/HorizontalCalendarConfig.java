// Stand-in for the horizontal calendar library (not served): the three text lines of a date (their
// formats, sizes in sp and colour). A null format, a size of 0 or a null colour keeps the item's own.
package devs.mulham.horizontalcalendar.model;

public class HorizontalCalendarConfig {

    public final float topTextSize, middleTextSize, bottomTextSize;
    public final Integer textColor;
    public String formatTopText, formatMiddleText, formatBottomText;
    public boolean showTopText = true, showBottomText = true;

    public HorizontalCalendarConfig(float topTextSize, float middleTextSize, float bottomTextSize, Integer textColor) {
        this.topTextSize = topTextSize;
        this.middleTextSize = middleTextSize;
        this.bottomTextSize = bottomTextSize;
        this.textColor = textColor;
    }
}
