/*
 * Drives a horizontally scrolling date strip in a RecyclerView, where the date at the center
 * counts as selected. The Builder gathers range, count and styles, constructs the calendar and
 * calls init, which wires up the view, snap helper, adapter and scroll listener, then posts a
 * SelectDateRunnable to jump to the default date. Dates map to adapter positions shifted by half
 * the visible count, and the scroll methods push their target half a screen further so the wanted
 * item ends up centered. A scroll listener and posted runnables repaint the selector on the old
 * and new center items.
 */
package calendar;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import devs.mulham.horizontalcalendar.HorizontalLayoutManager;
import devs.mulham.horizontalcalendar.adapter.DaysAdapter;
import devs.mulham.horizontalcalendar.adapter.HorizontalCalendarBaseAdapter;
import devs.mulham.horizontalcalendar.model.CalendarItemStyle;
import devs.mulham.horizontalcalendar.model.HorizontalCalendarConfig;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarPredicate;
import devs.mulham.horizontalcalendar.utils.Utils;

import java.util.Calendar;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class HorizontalCalendar {

    // Half of this count, by integer division, is added to every date's index in getPosition and
    // used as the scroll offset.
    public final int visibleCount;
    public final int recyclerViewId;
    public final CalendarItemStyle selectedStyle;
    public HorizontalCalendarListener listener;
    public Calendar startDate, endDate;
    public Mode mode;
    public final HorizontalCalendarConfig textStyle;
    public final CalendarItemStyle defaultStyle;
    public HorizontalCalendarView calendarView;
    public HorizontalCalendarBaseAdapter adapter;
    public final HorizontalCalendarPredicate disabledDays = new DefaultDisabledDays(this);

    public HorizontalCalendar(HorizontalCalendar.Builder builder, HorizontalCalendarConfig textStyle, CalendarItemStyle defaultStyle, CalendarItemStyle selectedStyle) {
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

    // Must run before any method that touches calendarView or adapter, which stay null until then;
    // Builder.build calls it. The default date is posted rather than scrolled to at once, so the
    // RecyclerView has been laid out and can report its center item.
    void init(View rootView, Calendar defaultDate) {
        calendarView = rootView.findViewById(recyclerViewId);
        calendarView.setHasFixedSize(true);
        calendarView.setLayoutManager(new HorizontalLayoutManager(calendarView.getContext(), false));
        // The snap helper makes scrolls settle with one item centered, which is the item
        // getSelectedDate reads.
        new LinearSnapHelper().attachToRecyclerView(calendarView);
        adapter = new DaysAdapter(this);
        calendarView.setAdapter(adapter);
        calendarView.addOnScrollListener(new ScrollListener());
        post(new SelectDateRunnable(this, defaultDate));
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    // The selected date is the one at the center.
    public Calendar getSelectedDate() {
        return adapter.getItem(calendarView.getPositionOfCenterItem());
    }

    // A date out of the range is not selected. A smooth scroll tells the listener when it comes to
    // rest (in the adapter); an immediate one tells it here.
    public void selectDate(Calendar date, boolean immediate) {
        int position = getPosition(date);
        if (!immediate) {
            smoothScrollTo(position);
            return;
        }
        scrollTo(position);
        // An out-of-range date gives -1, which scrollTo ignores, and the listener is then not told
        // either.
        if (position != -1 && listener != null) {
            listener.onDateSelected(date, position);
        }
    }

    public void smoothScrollTo(int position) {
        if (position == -1)
            return;

        int scrollToIndex = position;
        int centerItem = calendarView.getPositionOfCenterItem();
        // The target is pushed half a screen further in the scroll direction so the wanted item,
        // not the target, ends up near the middle. Example: visibleCount 7, center 10, position 15
        // gives offset 3 and a target of 18.
        int offset = visibleCount / 2;
        if (position > centerItem) {
            scrollToIndex += offset;
        } else if (position < centerItem) {
            scrollToIndex -= offset;
        }
        // Equal when position is already the center, or when visibleCount is below 2 so the offset
        // is zero; in both cases no scroll happens.
        if (scrollToIndex == position) {
            return;
        }
        calendarView.smoothScrollToPosition(scrollToIndex);
    }

    // Rebinds each given item with the UPDATE_SELECTOR payload so the adapter can refresh only the
    // selection look. Passing no extra positions yields an empty array, which the loop skips.
    public void updateSelector(int positionCurrent, int... positionLast) {
        adapter.notifyItemChanged(positionCurrent, "UPDATE_SELECTOR");
        if (positionLast != null && positionLast.length > 0) {
            for (int last : positionLast) {
                adapter.notifyItemChanged(last, "UPDATE_SELECTOR");
            }
        }
    }

    // Runs the work after the view's pending layout; calendarView must already be set, so this
    // works only after init.
    public void post(Runnable runnable) {
        calendarView.post(runnable);
    }

    // Same target shift as smoothScrollTo but jumps at once; the selector is updated in a posted
    // runnable because the new center is only known after layout.
    public void scrollTo(int position) {
        if (position == -1)
            return;

        int scrollToIndex = position;
        int centerItem = calendarView.getPositionOfCenterItem();
        int offset = visibleCount / 2;
        if (position > centerItem) {
            scrollToIndex += offset;
        } else if (position < centerItem) {
            scrollToIndex -= offset;
        }

        // No jump when position is already centered, so the selector is left as it is.
        if (scrollToIndex == position) {
            return;
        }
        calendarView.scrollToPosition(scrollToIndex);
        // update the selector on the new and the previous center item
        calendarView.post(new CenterScrollRunnable(this, centerItem));
    }

    // Returns -1 for dates outside startDate..endDate, otherwise the date's distance from
    // startDate in days or months plus half the visible count. Example: DAYS mode, visibleCount 5,
    // a date three days after startDate gives 3 + 2 = 5.
    public int getPosition(Calendar date) {

        if (Utils.isDateBefore(date, startDate) || Utils.isDateAfter(date, endDate))
            return -1;

        int dif;
        if (mode == Mode.DAYS) {

            // A date in startDate's month with the same day of month is taken as startDate itself,
            // so its difference is 0 without calling daysBetween.
            boolean isFirstOrLastDay = Utils.isSameMonth(date, startDate) && date.get(Calendar.DAY_OF_MONTH) == startDate.get(Calendar.DAY_OF_MONTH);

            if (isFirstOrLastDay) {
                dif = 0;
            } else {
                dif = Utils.daysBetween(startDate, date);
            }

        } else {
            // In MONTHS mode every date in startDate's month maps to the first position.
            if (Utils.isSameMonth(date, startDate)) {
                dif = 0;
            } else {
                dif = Utils.monthsBetween(startDate, date);
            }
        }

        int position = dif + visibleCount / 2;
        return position;
    }

    // Repaints the selector whenever scrolling moves the center item; lastSelectedItem keeps the
    // center from the previous check and is -1 before the first one.
    public class ScrollListener extends RecyclerView.OnScrollListener {
        public int lastSelectedItem = -1;
        public final Runnable selectorUpdater = new SelectorUpdater();

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Posted so the center is read after the scroll has been laid out; the same runnable
            // instance is reused for every scroll event.
            calendarView.post(selectorUpdater);
            if (listener != null) {
                HorizontalCalendarView view = calendarView;
            }
        }

        private class SelectorUpdater implements Runnable {
            @Override
            public void run() {
                int centerItem = calendarView.getPositionOfCenterItem();
                // Runs on the first check or when the center has changed: it repaints the new
                // center, then the old one if there was one, and remembers the new one. Scroll
                // steps that keep the same center cause no rebind.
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

    // DAYS gives one position per day and MONTHS one per month, matching how getPosition counts.
    public enum Mode {DAYS, MONTHS}

    public static class Builder {
        public Calendar startDate, endDate, defaultDate;
        public Mode mode;
        public int visibleCount;
        public HorizontalCalendarPredicate disabledDays;
        public CalendarConfig config;
        public final View rootView;
        public final int recyclerViewId;

        /**
         * rootView is the activity window's decor view, which init searches for recyclerViewId.
         */
        public Builder(Activity activity, int recyclerViewId) {
            rootView = activity.getWindow().getDecorView();
            this.recyclerViewId = recyclerViewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int visibleCount) {
            this.visibleCount = visibleCount;
            return this;
        }

        // Days, today and the plain style unless set.
        public HorizontalCalendar build() {
            if (mode == null) {
                mode = Mode.DAYS;
            }
            if (config == null) {
                config = new CalendarConfig(this);
            }
            HorizontalCalendar calendar = new HorizontalCalendar(this, config.build(), config.getDefaultStyle(), config.getSelectedStyle());
            // build also initializes the view, so the layout holding recyclerViewId must already
            // be set on the activity when it is called.
            calendar.init(rootView, defaultDate != null ? defaultDate : Calendar.getInstance());
            return calendar;
        }
    }
}
