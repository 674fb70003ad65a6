// Stand-in for the horizontal calendar library (not served): which dates are disabled, and their look.
package devs.mulham.horizontalcalendar.utils;

import devs.mulham.horizontalcalendar.model.CalendarItemStyle;

import java.util.Calendar;

public interface HorizontalCalendarPredicate {

    boolean test(Calendar date);

    CalendarItemStyle style();
}
