package app.office.attendance.core.di;

import app.ui.contract.HomeInteractor;
import app.ui.view.LeaveTypeView;
import d.d.a.a.d.c.r;

public final class LeaveTypePresenterFactory implements e.a.b_2 {
    public final LeaveTypePresenterModule module;
    public final i.a.a_2<LeaveTypeView> viewProvider;

    public LeaveTypePresenterFactory(LeaveTypePresenterModule module, i.a.a_2<LeaveTypeView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    /**
     * Each call gets the view from viewProvider and builds a new presenter; nothing is kept
     * between calls.
     */
    @Override
    public Object get() {
        HomeInteractor presenter = module.provideLeaveTypePresenter(viewProvider.get());
        r.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
