// Stand-in for the horizontal calendar library (not served): a horizontal LinearLayoutManager
// whose smooth scrolls run at the calendar's own speed.
package devs.mulham.horizontalcalendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.SmoothScroller;

public class HorizontalLayoutManager extends LinearLayoutManager {

    /** Milliseconds a smooth scroll takes per inch. */
    public float SPEED = 125f;

    public HorizontalLayoutManager(Context context, boolean reverseLayout) {
        super(context, HORIZONTAL, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SmoothScroller smoothScroller = new SmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
