/*
 * Produces a ProfileContract by taking an UpdateProfileView from the injected provider and passing
 * it to UpdateProfilePresenterModule.provideUpdateProfilePresenter, which creates a
 * ProfileUpdater. Each get() call repeats both steps, so no presenter is shared. A null result
 * fails the Dagger precondition.
 */
package app.office.attendance.core.di;

import app.ui.contract.ProfileContract;
import app.ui.view.UpdateProfileView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateProfilePresenterFactory implements Factory {
    public final UpdateProfilePresenterModule module;
    public final Provider<UpdateProfileView> viewProvider;

    public UpdateProfilePresenterFactory(UpdateProfilePresenterModule module, Provider<UpdateProfileView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        ProfileContract presenter = module.provideUpdateProfilePresenter(viewProvider.get());
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
