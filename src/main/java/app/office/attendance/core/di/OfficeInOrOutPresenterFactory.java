package app.office.attendance.core.di;

import app.ui.contract.SupervisorContract;
import app.ui.view.AttendanceView;
import d.d.a.a.d.c.r;

public final class OfficeInOrOutPresenterFactory implements e.a.b_2 {
    public final OfficeInOrOutPresenterModule module;
    public final i.a.a_2<AttendanceView> viewProvider;

    public OfficeInOrOutPresenterFactory(OfficeInOrOutPresenterModule module, i.a.a_2<AttendanceView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * Pulls the view from viewProvider on every call; each get() returns a distinct presenter,
     * never a cached one.
     */
    @Override
    public Object get() {
        SupervisorContract presenter = module.provideOfficeInOrOutPresenter(viewProvider.get());
        r.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
