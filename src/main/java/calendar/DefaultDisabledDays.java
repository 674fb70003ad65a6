package calendar;

import android.graphics.Color;

import d.d.a.a.d.c.r;

import g.a.a.b.a_2;
import g.a.a.c.b_2;

import java.util.Calendar;

public class DefaultDisabledDays implements b_2 {

    public final HorizontalCalendar calendar;

    public DefaultDisabledDays(HorizontalCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean a(Calendar date) {
        // This is the same range test as in getPosition, so every day disabled here gets position
        // -1 there.
        return r.c(date, calendar.startDate) || r.b(date, calendar.endDate);
    }

    @Override
    public a_2 a() {
        return new a_2(Color.GRAY, null);
    }
}
