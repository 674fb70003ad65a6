/*
 * Produces a LeaveTypeContract: get() fetches a LeaveTypeView from the injected provider and
 * passes it to LeaveTypePresenterModule.provideLeaveTypePresenter, which builds a new
 * LeaveTypePresenter each time. A null result stops at the Dagger precondition.
 */
package app.office.attendance.core.di;

import app.ui.contract.LeaveTypeContract;
import app.ui.view.LeaveTypeView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LeaveTypePresenterFactory implements Factory {
    public final LeaveTypePresenterModule module;
    public final Provider<LeaveTypeView> viewProvider;

    public LeaveTypePresenterFactory(LeaveTypePresenterModule module, Provider<LeaveTypeView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        LeaveTypeContract presenter = module.provideLeaveTypePresenter(viewProvider.get());
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
