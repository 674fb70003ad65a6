package calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import b.u.a.I;

import devs.mulham.horizontalcalendar.HorizontalLayoutManager;

@SuppressWarnings({"WeakerAccess"})
public class SmoothScroller extends I {

    public final HorizontalLayoutManager manager;

    public SmoothScroller(HorizontalLayoutManager layoutManager, Context context) {
        super(context);
        this.manager = layoutManager;
    }

    @Override
    public float a(DisplayMetrics displayMetrics) {
        // The result scales inversely with screen density: doubling densityDpi halves it.
        return manager.H / displayMetrics.densityDpi;
    }
}
