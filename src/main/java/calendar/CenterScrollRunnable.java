/*
 * Posted after an instant scroll so the selector is repainted, once layout has run, on the item
 * now at the center and on the given position, the center before the jump.
 */
package calendar;

public class CenterScrollRunnable implements Runnable {

    public final HorizontalCalendar calendar;
    public final int position;

    public CenterScrollRunnable(HorizontalCalendar calendar, int position) {
        this.calendar = calendar;
        this.position = position;
    }

    @Override
    public void run() {
        int centerItem = calendar.calendarView.getPositionOfCenterItem();
        calendar.updateSelector(centerItem, position);
    }
}
