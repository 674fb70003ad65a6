// Stand-in for the horizontal calendar library (not served): its date utilities, only the tests the
// app's calendar calls. Dates are compared by day, whatever their time of day.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public final class Utils {

    private Utils() {
    }

    private static int compareDays(Calendar date, Calendar origin) {
        int years = date.get(Calendar.YEAR) - origin.get(Calendar.YEAR);
        return years != 0 ? years : date.get(Calendar.DAY_OF_YEAR) - origin.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isDateBefore(Calendar date, Calendar origin) {
        return compareDays(date, origin) < 0;
    }

    public static boolean isDateAfter(Calendar date, Calendar origin) {
        return compareDays(date, origin) > 0;
    }

    public static boolean isSameMonth(Calendar date, Calendar other) {
        return date.get(Calendar.YEAR) == other.get(Calendar.YEAR) && date.get(Calendar.MONTH) == other.get(Calendar.MONTH);
    }

    public static int daysBetween(Calendar start, Calendar end) {
        return (int) Math.round((dayStart(end) - dayStart(start)) / 86400000d);
    }

    public static int monthsBetween(Calendar start, Calendar end) {
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    private static long dayStart(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
