// Stand-in for the horizontal calendar library (not served): the listener told of the date chosen.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    /**
     * Only onDateSelected is declared in this stub; the library's listener also has
     * onCalendarScroll and onDateLongClicked, which it calls during scrolls and long presses.
     */
    public abstract void onDateSelected(Calendar date, int position);
}
