/*
 * Sets the smooth-scroll pace as the layout manager's SPEED divided by the screen density, giving
 * the time in milliseconds that LinearSmoothScroller spends per pixel, so higher-density screens
 * get less time per pixel.
 */
package calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import devs.mulham.horizontalcalendar.HorizontalLayoutManager;

@SuppressWarnings({"WeakerAccess"})
public class SmoothScroller extends LinearSmoothScroller {

    public final HorizontalLayoutManager manager;

    public SmoothScroller(HorizontalLayoutManager layoutManager, Context context) {
        super(context);
        this.manager = layoutManager;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return manager.SPEED / displayMetrics.densityDpi;
    }
}
