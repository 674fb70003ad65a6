/*
 * Produces a LocalStore by taking a Context from the injected provider, passing it to
 * ApplicationModule.provideContextHelper and checking that the result is not null. Each get() call
 * builds a new LocalStore.
 */
package app.office.attendance.core.di;

import android.content.Context;
import brarinia.prefs.LocalStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;

    public ContextHelperFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // A null Context from the provider is rejected inside provideContextHelper.
        LocalStore localStore = module.provideContextHelper(contextProvider.get());
        Preconditions.checkNotNull(localStore, "Cannot return null from a non-@Nullable @Provides method");
        return localStore;
    }
}
