/*
 * Supplies an application Context and a LocalStore built from one ApplicationModule, and fills a
 * ProfileUpdater's context. The builder must receive the module before build(). The constructor
 * wires contextProvider first because the LocalStore factory is given that provider. Both are
 * memoized by DoubleCheck, and build() returns the AppDependencies type that
 * DaggerAppComponentBuilder requires.
 */
package app.di;

import android.content.Context;

import app.auth.presenter.ProfileUpdater;
import app.office.attendance.core.di.ApplicationModule;
import app.office.attendance.core.di.ApplicationProvider;
import app.office.attendance.core.di.ContextHelperFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import brarinia.prefs.LocalStore;

/**
 * Supplies the application Context and the LocalStore. TeamLeaveDataSource casts
 * MyApplication.appComponent to this class and reads both providers directly.
 */
public final class DaggerDataComponent implements AppDependencies {
  public Provider<Context> contextProvider;

  public Provider<LocalStore> localStoreProvider;

  public DaggerDataComponent(DaggerDataComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerDataComponentBuilder builder() {
    return new DaggerDataComponentBuilder();
  }

  private void initialize(final DaggerDataComponentBuilder builder) {

    this.contextProvider =
        DoubleCheck.provider(new ApplicationProvider(DaggerDataComponentBuilder.getAppContextModule(builder)));

    this.localStoreProvider =
        DoubleCheck.provider(
            new ContextHelperFactory(DaggerDataComponentBuilder.getAppContextModule(builder), contextProvider));
  }

  /**
   * Sets the @Inject context of a ProfileUpdater.
   */
  public void inject(ProfileUpdater profileUpdater) {
    // Every call hands out the same cached Context, so all injected ProfileUpdaters share one
    // instance.
    profileUpdater.context = contextProvider.get();
  }

  public static final class DaggerDataComponentBuilder {
    public ApplicationModule appContextModule;

    public DaggerDataComponentBuilder() {}

    public AppDependencies build() {
      // Throws IllegalStateException if setAppContextModule was never called or the public field
      // was left null.
      Preconditions.checkBuilderRequirement(appContextModule, ApplicationModule.class);
      return new DaggerDataComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException; a later call overwrites the earlier
     * module.
     */
    public DaggerDataComponentBuilder setAppContextModule(ApplicationModule appContextModule) {
      if (appContextModule == null) {
        throw new NullPointerException();
      }
      this.appContextModule = appContextModule;
      return this;
    }

    public static ApplicationModule getAppContextModule(DaggerDataComponentBuilder daggerDataComponentBuilder) {
      return daggerDataComponentBuilder.appContextModule;
    }
  }
}
