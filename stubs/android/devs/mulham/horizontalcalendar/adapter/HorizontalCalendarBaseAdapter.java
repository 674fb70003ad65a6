// Stand-in for the horizontal calendar library (not served): the adapter of the date strip. Each
// item is as wide as the strip over the dates on screen; the centre date is drawn in the selected
// style, disabled dates in their own. A tap on an enabled date selects it, and when a scroll comes
// to rest the listener is told of the date at the centre.
package devs.mulham.horizontalcalendar.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calendar.HorizontalCalendar;

import devs.mulham.horizontalcalendar.model.CalendarItemStyle;
import devs.mulham.horizontalcalendar.model.HorizontalCalendarConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public abstract class HorizontalCalendarBaseAdapter extends RecyclerView.Adapter<DateViewHolder> {

    protected final HorizontalCalendar calendar;
    private final int itemCount;

    protected HorizontalCalendarBaseAdapter(HorizontalCalendar calendar, int itemCount) {
        this.calendar = calendar;
        this.itemCount = itemCount;
    }

    public abstract Calendar getItem(int position);

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DateViewHolder holder = new DateViewHolder(parent.getContext(), parent.getMeasuredWidth() / calendar.visibleCount);
        // Only taps are handled in this stub; the library also passes a long press on a date to
        // the listener's onDateLongClicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && !calendar.disabledDays.test(getItem(position))) {
                    calendar.selectDate(getItem(position), false);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        Calendar date = getItem(position);
        HorizontalCalendarConfig config = calendar.textStyle;
        setText(holder.textTop, config.formatTopText, "EEE", config.topTextSize, date, config.showTopText);
        setText(holder.textMiddle, config.formatMiddleText, "dd", config.middleTextSize, date, true);
        setText(holder.textBottom, config.formatBottomText, "MMM", config.bottomTextSize, date, config.showBottomText);
        applyStyle(holder, date, position);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            applyStyle(holder, getItem(position), position);
        }
    }

    private void setText(TextView text, String format, String ownFormat, float size, Calendar date, boolean shown) {
        text.setText(new SimpleDateFormat(format != null ? format : ownFormat).format(date.getTime()));
        if (size > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        text.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void applyStyle(DateViewHolder holder, Calendar date, int position) {
        boolean selected = position == calendar.calendarView.getPositionOfCenterItem();
        CalendarItemStyle style = calendar.disabledDays.test(date) ? calendar.disabledDays.style()
                : selected ? calendar.selectedStyle : calendar.defaultStyle;
        holder.applyStyle(style, calendar.textStyle.textColor, selected);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        final Runnable tellCenterDate = new Runnable() {
            @Override
            public void run() {
                // A snap may have started a further scroll; the date is told when that one ends.
                int position = calendar.calendarView.getPositionOfCenterItem();
                if (calendar.calendarView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && position != RecyclerView.NO_POSITION && calendar.listener != null) {
                    calendar.listener.onDateSelected(getItem(position), position);
                }
            }
        };
        // Only the end of a scroll is reported in this stub; the library also passes each scroll
        // step to the listener's onCalendarScroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    view.post(tellCenterDate);
                }
            }
        });
    }
}
