// Stand-in for the horizontal calendar library (not served): the strip of dates, a RecyclerView
// that knows which date sits at its centre.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {

    private int centerItem = NO_POSITION;

    public HorizontalCalendarView(Context context) {
        super(context);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter position of the item under the centre, or -1 when none is. While a layout or
     * scroll pass is under way the children are in flux, so the centre found last is returned.
     */
    public int getPositionOfCenterItem() {
        if (!isComputingLayout()) {
            centerItem = NO_POSITION;
            float center = getWidth() / 2f;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getLeft() + child.getTranslationX() <= center && center < child.getRight() + child.getTranslationX()) {
                    centerItem = getChildAdapterPosition(child);
                }
            }
        }
        return centerItem;
    }
}
