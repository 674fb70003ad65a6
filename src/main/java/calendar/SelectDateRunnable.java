/*
 * Posted by init to jump to the default date once the view can lay out; a date outside the range
 * gives position -1, which scrollTo ignores.
 */
package calendar;

import java.util.Calendar;

public class SelectDateRunnable implements Runnable {

    public final HorizontalCalendar calendar;
    public final Calendar date;

    public SelectDateRunnable(HorizontalCalendar calendar, Calendar date) {
        this.calendar = calendar;
        this.date = date;
    }

    @Override
    public void run() {
        calendar.scrollTo(calendar.getPosition(date));
    }
}
