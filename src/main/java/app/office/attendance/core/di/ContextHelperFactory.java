package app.office.attendance.core.di;

import android.content.Context;
import brarinia.prefs.LocalStore;
import d.d.a.a.d.c.r;

public final class ContextHelperFactory implements e.a.b_2 {
    public final ApplicationModule module;
    public final i.a.a_2<Context> contextProvider;

    public ContextHelperFactory(ApplicationModule module, i.a.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * The context comes from contextProvider on each call, and each call yields a separate
     * LocalStore instance rather than a shared one.
     */
    @Override
    public Object get() {
        LocalStore localStore = module.provideContextHelper(contextProvider.get());
        r.a(localStore, "Cannot return null from a non-@Nullable @Provides method");
        return localStore;
    }
}
