package app.office.attendance.core.di;

import android.app.Activity;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class ActivityProvider implements e.a.b_2 {
    public final ActivityPresenterModule module;

    public ActivityProvider(ActivityPresenterModule module) {
        this.module = module;
    }

    /**
     * The module's activity field is public and can be reassigned after construction, so null is
     * checked again on each get().
     */
    @Override
    public Object get() {
        Activity activity = module.activity;
        if (activity == null) {
            d_2.a();
            throw null;
        }
        r.a((Object) activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }
}
