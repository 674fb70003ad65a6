package app.office.attendance.core.di;

import app.ui.view.SupervisorListView;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class MultipleSupervisorViewProvider implements e.a.b_2 {
    public final MultipleSupervisorPresenterModule module;

    public MultipleSupervisorViewProvider(MultipleSupervisorPresenterModule module) {
        this.module = module;
    }

    /**
     * Null is checked on each read since the module's public field may be overwritten after the
     * constructor checked it.
     */
    @Override
    public Object get() {
        SupervisorListView multipleSupervisorView = module.multipleSupervisorView;
        if (multipleSupervisorView == null) {
            d_2.a();
            throw null;
        }
        r.a(multipleSupervisorView, "Cannot return null from a non-@Nullable @Provides method");
        return multipleSupervisorView;
    }
}
