package calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.adapter.DateViewHolder;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class HorizontalCalendarTest {

    private static String day(Calendar date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
    }

    private static Calendar daysAgo(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date;
    }

    @Test
    public void selectingADateTellsTheListenerThatDateAndDaysOutOfTheRangeCannotBeSelected() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        HorizontalCalendarView strip = new HorizontalCalendarView(activity);
        strip.setId(ViewIds.calendarView);
        activity.setContentView(strip);
        HorizontalCalendar calendar = new HorizontalCalendar.Builder(activity, ViewIds.calendarView)
                .range(daysAgo(30), Calendar.getInstance())
                .datesNumberOnScreen(5)
                .build();
        final List<String> told = new ArrayList<>();
        calendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                told.add(day(date));
            }
        });
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day(Calendar.getInstance()), day(calendar.getSelectedDate()));

        calendar.selectDate(daysAgo(10), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day(daysAgo(10)), day(calendar.getSelectedDate()));
        assertEquals(1, told.size());
        assertEquals(day(daysAgo(10)), told.get(0));

        // a tap on the next date scrolls it to the centre and tells the listener when it rests
        int center = strip.getPositionOfCenterItem();
        strip.findViewHolderForAdapterPosition(center + 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(day(daysAgo(9)), day(calendar.getSelectedDate()));
        assertEquals(day(daysAgo(9)), told.get(told.size() - 1));

        // at the first day, the day before it is drawn grey to its left; tapping it or picking a day
        // before the range selects nothing
        calendar.selectDate(daysAgo(30), true);
        shadowOf(Looper.getMainLooper()).idle();
        int toldBefore = told.size();
        DateViewHolder dayBefore = (DateViewHolder) strip.findViewHolderForAdapterPosition(strip.getPositionOfCenterItem() - 1);
        assertEquals(Color.GRAY, dayBefore.textMiddle.getCurrentTextColor());
        dayBefore.itemView.performClick();
        calendar.selectDate(daysAgo(31), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(day(daysAgo(30)), day(calendar.getSelectedDate()));
        assertEquals(toldBefore, told.size());
    }
}
