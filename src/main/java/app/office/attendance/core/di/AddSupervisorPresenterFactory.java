/*
 * Produces an AddSupervisorContract by taking an AddSupervisorView from the injected provider and
 * passing it to AddSupervisorPresenterModule.provideAddSupervisorPresenter. Each get() asks the
 * provider again and calls the module again, so repeated calls give separate presenters.
 */
package app.office.attendance.core.di;

import app.ui.contract.AddSupervisorContract;
import app.ui.view.AddSupervisorView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddSupervisorPresenterFactory implements Factory {
    public final AddSupervisorPresenterModule module;
    public final Provider<AddSupervisorView> viewProvider;

    public AddSupervisorPresenterFactory(AddSupervisorPresenterModule module, Provider<AddSupervisorView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        AddSupervisorContract presenter = module.provideAddSupervisorPresenter(viewProvider.get());
        // Fails with the given message if the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
