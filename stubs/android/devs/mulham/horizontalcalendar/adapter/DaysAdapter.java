// Stand-in for the horizontal calendar library (not served): the strip's dates, one a day, with half
// a screen of dates before the range and after it so its ends can sit at the centre.
package devs.mulham.horizontalcalendar.adapter;

import calendar.HorizontalCalendar;

import devs.mulham.horizontalcalendar.utils.Utils;

import java.util.Calendar;

public class DaysAdapter extends HorizontalCalendarBaseAdapter {

    private final Calendar firstDate;

    public DaysAdapter(HorizontalCalendar calendar) {
        super(calendar, Utils.daysBetween(calendar.startDate, calendar.endDate) + 1 + calendar.visibleCount / 2 * 2);
        firstDate = (Calendar) calendar.startDate.clone();
        firstDate.add(Calendar.DAY_OF_MONTH, -(calendar.visibleCount / 2));
    }

    @Override
    public Calendar getItem(int position) {
        Calendar date = (Calendar) firstDate.clone();
        date.add(Calendar.DAY_OF_MONTH, position);
        return date;
    }
}
