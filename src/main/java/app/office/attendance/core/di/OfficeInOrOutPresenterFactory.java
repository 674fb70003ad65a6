/*
 * Produces an OfficeInOrOutContract by taking an AttendanceView from the injected provider and
 * passing it to OfficeInOrOutPresenterModule.provideOfficeInOrOutPresenter, which creates a new
 * AttendancePresenter. The view and the presenter are fetched afresh on every get() call.
 */
package app.office.attendance.core.di;

import app.ui.contract.OfficeInOrOutContract;
import app.ui.view.AttendanceView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfficeInOrOutPresenterFactory implements Factory {
    public final OfficeInOrOutPresenterModule module;
    public final Provider<AttendanceView> viewProvider;

    public OfficeInOrOutPresenterFactory(OfficeInOrOutPresenterModule module, Provider<AttendanceView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        OfficeInOrOutContract presenter = module.provideOfficeInOrOutPresenter(viewProvider.get());
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
