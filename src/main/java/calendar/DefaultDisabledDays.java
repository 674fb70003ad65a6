/*
 * Marks a date as disabled when it falls before the calendar's start date or after its end date,
 * and styles such dates gray.
 */
package calendar;

import android.graphics.Color;

import devs.mulham.horizontalcalendar.model.CalendarItemStyle;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarPredicate;
import devs.mulham.horizontalcalendar.utils.Utils;

import java.util.Calendar;

public class DefaultDisabledDays implements HorizontalCalendarPredicate {

    public final HorizontalCalendar calendar;

    public DefaultDisabledDays(HorizontalCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean test(Calendar date) {
        // Reads startDate and endDate from the calendar on each call, so later changes to those
        // fields take effect here.
        return Utils.isDateBefore(date, calendar.startDate) || Utils.isDateAfter(date, calendar.endDate);
    }

    @Override
    public CalendarItemStyle style() {
        return new CalendarItemStyle(Color.GRAY, null);
    }
}
