/*
 * Produces a MultipleSupervisorContract by pulling a SupervisorListView from the injected provider
 * and passing it to MultipleSupervisorPresenterModule.provideMultipleSupervisorPresenter. Nothing
 * is kept between calls, so each get() yields a new presenter. A null one is stopped by the Dagger
 * precondition with its message.
 */
package app.office.attendance.core.di;

import app.ui.contract.MultipleSupervisorContract;
import app.ui.view.SupervisorListView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultipleSupervisorPresenterFactory implements Factory {
    public final MultipleSupervisorPresenterModule module;
    public final Provider<SupervisorListView> viewProvider;

    public MultipleSupervisorPresenterFactory(MultipleSupervisorPresenterModule module, Provider<SupervisorListView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        MultipleSupervisorContract presenter = module.provideMultipleSupervisorPresenter(viewProvider.get());
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
