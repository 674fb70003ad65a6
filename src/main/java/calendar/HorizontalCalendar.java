package calendar;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import d.d.a.a.d.c.r;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

import java.util.Calendar;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class HorizontalCalendar {

    public final int visibleCount;
    public final int recyclerViewId;
    public final g.a.a.b.a_2 selectedStyle;
    public g.a.a.c.a_2 listener;
    public Calendar startDate, endDate;
    public Mode mode;
    public final g.a.a.b.b_2 textStyle;
    public final g.a.a.b.a_2 defaultStyle;
    public HorizontalCalendarView calendarView;
    public g.a.a.a.c_2 adapter;
    public final g.a.a.c.b_2 disabledDays = new DefaultDisabledDays(this);

    public HorizontalCalendar(HorizontalCalendar.Builder builder, g.a.a.b.b_2 textStyle, g.a.a.b.a_2 defaultStyle, g.a.a.b.a_2 selectedStyle) {
        visibleCount = builder.visibleCount;
        recyclerViewId = builder.recyclerViewId;
        startDate = builder.startDate;
        endDate = builder.endDate;
        this.textStyle = textStyle;
        this.defaultStyle = defaultStyle;
        this.selectedStyle = selectedStyle;
        this.mode = builder.mode;
    }

    public HorizontalCalendarView getCalendarView() {
        return calendarView;
    }

    public void smoothScrollTo(int position) {
        if (position == -1)
            return;

        int scrollToIndex = position;
        int centerItem = calendarView.getPositionOfCenterItem();
        // Overshooting by half the visible count centers the target. With visibleCount 7, target
        // 20 and center 10, it scrolls to 23.
        int offset = visibleCount / 2;
        if (position > centerItem) {
            scrollToIndex += offset;
        } else if (position < centerItem) {
            scrollToIndex -= offset;
        }
        // The target is already at the center, so there is nothing to scroll.
        if (scrollToIndex == position) {
            return;
        }
        calendarView.j(scrollToIndex);
    }

    // positionLast may be null or empty; only positionCurrent is refreshed then.
    public void updateSelector(int positionCurrent, int... positionLast) {
        adapter.notifyItemChanged(positionCurrent, "UPDATE_SELECTOR");
        if (positionLast != null && positionLast.length > 0) {
            for (int last : positionLast) {
                adapter.notifyItemChanged(last, "UPDATE_SELECTOR");
            }
        }
    }

    public void post(Runnable runnable) {
        calendarView.post(runnable);
    }

    public void scrollTo(int position) {
        if (position == -1)
            return;

        int scrollToIndex = position;
        // The center is read before the jump so it can be handed on as the previous center.
        int centerItem = calendarView.getPositionOfCenterItem();
        int offset = visibleCount / 2;
        if (position > centerItem) {
            scrollToIndex += offset;
        } else if (position < centerItem) {
            scrollToIndex -= offset;
        }

        if (scrollToIndex == position) {
            return;
        }
        calendarView.i(scrollToIndex);
        // update the selector on the new and the previous center item
        calendarView.post(new CenterScrollRunnable(this, centerItem));
    }

    public int getPosition(Calendar date) {

        // Callers must handle -1 for dates before startDate or after endDate.
        if (r.c(date, startDate) || r.b(date, endDate))
            return -1;

        int dif;
        if (mode == Mode.DAYS) {

            boolean isFirstOrLastDay = r.d(date, startDate) && date.get(Calendar.DAY_OF_MONTH) == startDate.get(Calendar.DAY_OF_MONTH);

            if (isFirstOrLastDay) {
                dif = 0;
            } else {
                dif = r.a(startDate, date);
            }

        } else {
            if (r.d(date, startDate)) {
                dif = 0;
            } else {
                dif = r.e(startDate, date);
            }
        }

        // With visibleCount 5, offset 0 maps to position 2 and offset 3 to position 5.
        int position = dif + visibleCount / 2;
        return position;
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * -1 means nothing has been selected yet, so the first update refreshes only the center.
         */
        public int lastSelectedItem = -1;
        public final Runnable selectorUpdater = new SelectorUpdater();

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The update is posted so the center item is read on a later pass, not during the
            // scroll callback.
            calendarView.post(selectorUpdater);
            if (listener != null) {
                HorizontalCalendarView view = calendarView;
            }
        }

        private class SelectorUpdater implements Runnable {
            @Override
            public void run() {
                int centerItem = calendarView.getPositionOfCenterItem();
                // This refreshes only when the center changes: the new center and, if one exists,
                // the previous one.
                if (lastSelectedItem == -1 || lastSelectedItem != centerItem) {
                    updateSelector(centerItem, new int[0]);
                    if (lastSelectedItem != -1) {
                        updateSelector(lastSelectedItem, new int[0]);
                    }
                    lastSelectedItem = centerItem;
                }
            }
        }
    }

    public enum Mode {DAYS, MONTHS}

    public static class Builder {
        public Calendar startDate, endDate, defaultDate;
        public Mode mode;
        public int visibleCount;
        public g.a.a.c.b_2 disabledDays;
        public CalendarConfig config;
        public final View rootView;
        public final int recyclerViewId;

        public Builder(Activity activity, int recyclerViewId) {
            rootView = activity.getWindow().getDecorView();
            this.recyclerViewId = recyclerViewId;
        }
    }
}
