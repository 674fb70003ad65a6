/*
 * Builds the dependency graph by hand: a builder collects the modules, the root constructor wires
 * two memoized providers, and each create method hands a screen's module to a new inner component.
 * Every inner component follows the same order. It rejects a null module, wraps the view provider
 * in DoubleCheck, then passes that provider to the presenter factory. Within one component the
 * view and presenter are each made at most once, and the presenter factory receives that same
 * memoized view provider. Components are non-static inner classes tied to the root instance that
 * made them. The add-supervisor component sits one level deeper and reuses its parent's search
 * presenter provider.
 */
package app.di;

import android.app.Activity;

import app.office.attendance.core.di.ActivityPresenterFactory;
import app.office.attendance.core.di.ActivityPresenterModule;
import app.office.attendance.core.di.ActivityProvider;
import app.office.attendance.core.di.AddSupervisorPresenterFactory;
import app.office.attendance.core.di.AddSupervisorPresenterModule;
import app.office.attendance.core.di.AddSupervisorViewProvider;
import app.office.attendance.core.di.LeaveTypePresenterFactory;
import app.office.attendance.core.di.LeaveTypePresenterModule;
import app.office.attendance.core.di.LeaveTypeViewProvider;
import app.office.attendance.core.di.MultipleSupervisorPresenterFactory;
import app.office.attendance.core.di.MultipleSupervisorPresenterModule;
import app.office.attendance.core.di.MultipleSupervisorViewProvider;
import app.office.attendance.core.di.OfficeInOrOutPresenterFactory;
import app.office.attendance.core.di.OfficeInOrOutPresenterModule;
import app.office.attendance.core.di.OfficeInOrOutViewProvider;
import app.office.attendance.core.di.SearchSupervisorPresenterFactory;
import app.office.attendance.core.di.SearchSupervisorPresenterModule;
import app.office.attendance.core.di.SearchSupervisorViewProvider;
import app.office.attendance.core.di.UpdateProfilePresenterFactory;
import app.office.attendance.core.di.UpdateProfilePresenterModule;
import app.office.attendance.core.di.UpdateProfileViewProvider;
import app.auth.presenter.SearchSupervisorPresenter;
import app.location.LocationService;
import app.ui.contract.AddSupervisorContract;
import app.ui.contract.LeaveTypeContract;
import app.ui.contract.SearchSupervisorContract;
import app.ui.contract.ProfileContract;
import app.ui.contract.MultipleSupervisorContract;
import app.ui.contract.OfficeInOrOutContract;
import app.ui.view.AddSupervisorListView;
import app.ui.view.AddSupervisorView;
import app.ui.view.AttendanceView;
import app.ui.view.LeaveTypeView;
import app.ui.view.UpdateProfileView;
import app.ui.view.SupervisorListView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.drarolia.brarinia.kotlin_activity.AddSupervisorActivity;

/**
 * Root component. Each create*Subcomponent call returns a new child graph with its own view and
 * presenter providers; each is named by the screen it serves.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized by DoubleCheck, so every get() returns the one Activity that ActivityProvider first
   * produced from the builder's appModule; it is also the input handed to the LocationService
   * factory.
   */
  public Provider<Activity> activityProvider;

  /**
   * The LocationService built by ActivityPresenterFactory from
   * activityProvider.
   */
  public Provider<LocationService> locationServiceProvider;

  /**
   * All wiring happens here. The builder is only read during initialize and is not kept, so
   * setting its fields after construction has no effect on this component.
   */
  public DaggerAppComponent(DaggerAppComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppComponentBuilder builder) {
    // activityProvider must be assigned before the next statement, which passes it to
    // ActivityPresenterFactory; swapping the two would hand the factory a null provider.
    this.activityProvider = DoubleCheck.provider(new ActivityProvider(DaggerAppComponentBuilder.getAppModule(builder)));
    this.locationServiceProvider = DoubleCheck.provider(new ActivityPresenterFactory(DaggerAppComponentBuilder.getAppModule(builder), activityProvider));
  }

  /**
   * This and the four create methods below each allocate a new inner component, giving an
   * independent set of cached views and presenters per call. A null module throws
   * NullPointerException from that component's constructor.
   */
  public MultipleSupervisorComponentImpl createMultipleSupervisorSubcomponent(
      MultipleSupervisorPresenterModule multipleSupervisorPresenterModule) {
    return new MultipleSupervisorComponentImpl(multipleSupervisorPresenterModule);
  }

  public LeaveTypeComponentImpl createLeaveTypeSubcomponent(LeaveTypePresenterModule leaveTypePresenterModule) {
    return new LeaveTypeComponentImpl(leaveTypePresenterModule);
  }

  public OfficeInOrOutComponentImpl createOfficeInOrOutSubcomponent(OfficeInOrOutPresenterModule officeInOrOutPresenterModule) {
    return new OfficeInOrOutComponentImpl(officeInOrOutPresenterModule);
  }

  public SearchSupervisorComponentImpl createSearchSupervisorSubcomponent(SearchSupervisorPresenterModule searchSupervisorPresenterModule) {
    return new SearchSupervisorComponentImpl(searchSupervisorPresenterModule);
  }

  public UpdateProfileComponentImpl createUpdateProfileSubcomponent(UpdateProfilePresenterModule updateProfilePresenterModule) {
    return new UpdateProfileComponentImpl(updateProfilePresenterModule);
  }

  /**
   * Collects the two inputs for build(). Both fields are public, so they can also be set directly,
   * which skips the null checks in the setter methods.
   */
  public static final class DaggerAppComponentBuilder {
    public ActivityPresenterModule appModule;

    public AppDependencies appDependencies;

    public DaggerAppComponentBuilder() {}

    /**
     * appModule must be set, through activityPresenterModule or the public field, before build().
     */
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException while the field is still null, so a
      // missing module fails here rather than later inside a provider.
      Preconditions.checkBuilderRequirement(appModule, ActivityPresenterModule.class);
      // appDependencies is required the same way. DaggerDataComponent implements AppDependencies
      // and is one value that satisfies it.
      Preconditions.checkBuilderRequirement(appDependencies, AppDependencies.class);
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException and returns this for chaining; a second call
     * replaces the earlier value.
     */
    public DaggerAppComponentBuilder appComponent(AppDependencies appDependencies) {
      if (appDependencies == null) {
        throw new NullPointerException();
      }
      this.appDependencies = appDependencies;
      return this;
    }

    /**
     * Same null rule as appComponent. The module lands in appModule, the field that build() checks
     * and that initialize reads through getAppModule.
     */
    public DaggerAppComponentBuilder activityPresenterModule(ActivityPresenterModule activityPresenterModule) {
      if (activityPresenterModule == null) {
        throw new NullPointerException();
      }
      this.appModule = activityPresenterModule;
      return this;
    }

    /**
     * Static accessor that initialize uses to read the module; it returns whatever the field
     * holds, including null if nothing was set.
     */
    public static ActivityPresenterModule getAppModule(DaggerAppComponentBuilder daggerAppComponentBuilder) {
      return daggerAppComponentBuilder.appModule;
    }
  }

  /**
   * Provides the supervisor list view and a MultipleSupervisorContract presenter built from the same module.
   */
  public final class MultipleSupervisorComponentImpl {
    public Provider<SupervisorListView> supervisorListViewProvider;

    public Provider<MultipleSupervisorContract> multipleSupervisorContractProvider;

    public MultipleSupervisorComponentImpl(MultipleSupervisorPresenterModule multipleSupervisorPresenterModule) {
      // The check runs before initialize, so no provider is ever built around a null module.
      if (multipleSupervisorPresenterModule == null) {
        throw new NullPointerException();
      }
      initialize(multipleSupervisorPresenterModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MultipleSupervisorPresenterModule multipleSupervisorPresenterModule) {
      // The view provider must exist before the presenter factory is created, because the factory
      // is given this field; in the reverse order it would capture null.
      this.supervisorListViewProvider =
          DoubleCheck.provider(new MultipleSupervisorViewProvider(multipleSupervisorPresenterModule));

      // DoubleCheck makes every get() on this component return one presenter, built over the
      // component's single SupervisorListView provider.
      this.multipleSupervisorContractProvider =
          DoubleCheck.provider(
              new MultipleSupervisorPresenterFactory(
                  multipleSupervisorPresenterModule, supervisorListViewProvider));
    }

  }

  /**
   * Provides the leave type view and a LeaveTypeContract presenter that depends on it.
   */
  public final class LeaveTypeComponentImpl {
    public Provider<LeaveTypeView> leaveTypeViewProvider;

    public Provider<LeaveTypeContract> leaveTypeContractProvider;

    public LeaveTypeComponentImpl(LeaveTypePresenterModule leaveTypePresenterModule) {
      if (leaveTypePresenterModule == null) {
        throw new NullPointerException();
      }
      initialize(leaveTypePresenterModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LeaveTypePresenterModule leaveTypePresenterModule) {
      this.leaveTypeViewProvider =
          DoubleCheck.provider(new LeaveTypeViewProvider(leaveTypePresenterModule));

      // Both factories receive the same module instance that was passed to
      // createLeaveTypeSubcomponent, and the presenter factory gets the memoized view provider
      // assigned just above.
      this.leaveTypeContractProvider =
          DoubleCheck.provider(
              new LeaveTypePresenterFactory(
                  leaveTypePresenterModule, leaveTypeViewProvider));
    }

  }

  /**
   * Provides the add-supervisor list view and a SearchSupervisorContract presenter. It can also create a
   * nested AddSupervisorComponentImpl.
   */
  public final class SearchSupervisorComponentImpl {
    public Provider<AddSupervisorListView> addSupervisorListViewProvider;

    public Provider<SearchSupervisorContract> searchSupervisorContractProvider;

    public SearchSupervisorComponentImpl(SearchSupervisorPresenterModule searchSupervisorPresenterModule) {
      if (searchSupervisorPresenterModule == null) {
        throw new NullPointerException();
      }
      initialize(searchSupervisorPresenterModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchSupervisorPresenterModule searchSupervisorPresenterModule) {
      this.addSupervisorListViewProvider =
          DoubleCheck.provider(new SearchSupervisorViewProvider(searchSupervisorPresenterModule));

      // The nested AddSupervisorComponentImpl also reads this provider. The search presenter is
      // therefore created once per SearchSupervisorComponentImpl and shared by every
      // add-supervisor child made from it.
      this.searchSupervisorContractProvider =
          DoubleCheck.provider(
              new SearchSupervisorPresenterFactory(
                  searchSupervisorPresenterModule, addSupervisorListViewProvider));
    }

    /**
     * Each call makes a new child bound to this search component. Children share the parent's
     * search presenter, but each gets its own add-supervisor view and presenter.
     */
    public AddSupervisorComponentImpl createAddSupervisorSubcomponent(AddSupervisorPresenterModule addSupervisorPresenterModule) {
      return new AddSupervisorComponentImpl(addSupervisorPresenterModule);
    }

    public final class AddSupervisorComponentImpl {
      public Provider<AddSupervisorView> addSupervisorViewProvider;

      public Provider<AddSupervisorContract> addSupervisorPresenterProvider;

      public AddSupervisorComponentImpl(AddSupervisorPresenterModule addSupervisorPresenterModule) {
        // Null is rejected before any provider is built, matching the other components.
        if (addSupervisorPresenterModule == null) {
          throw new NullPointerException();
        }
        initialize(addSupervisorPresenterModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final AddSupervisorPresenterModule addSupervisorPresenterModule) {
        this.addSupervisorViewProvider =
            DoubleCheck.provider(new AddSupervisorViewProvider(addSupervisorPresenterModule));

        // Built after addSupervisorViewProvider so the factory receives a non-null, memoized view
        // provider.
        this.addSupervisorPresenterProvider =
            DoubleCheck.provider(
                new AddSupervisorPresenterFactory(
                    addSupervisorPresenterModule, addSupervisorViewProvider));
      }

      /**
       * Fills the screen's two injected presenters, the search one from the enclosing component.
       */
      public void inject(AddSupervisorActivity activity) {
        // The cast assumes the provider yields a SearchSupervisorPresenter; any other
        // SearchSupervisorContract implementation would throw ClassCastException at this point.
        activity.searchSupervisorPresenter = (SearchSupervisorPresenter) searchSupervisorContractProvider.get();
        // The first inject on a component may trigger creation of both presenters; later injects
        // from the same component reuse the cached instances.
        activity.addSupervisorPresenter = addSupervisorPresenterProvider.get();
      }
    }
  }

  /**
   * Provides the attendance view and an OfficeInOrOutContract presenter built from the office in/out
   * module.
   */
  public final class OfficeInOrOutComponentImpl {
    public Provider<AttendanceView> attendanceViewProvider;

    public Provider<OfficeInOrOutContract> officeInOrOutContractProvider;

    public OfficeInOrOutComponentImpl(OfficeInOrOutPresenterModule officeInOrOutPresenterModule) {
      if (officeInOrOutPresenterModule == null) {
        throw new NullPointerException();
      }
      initialize(officeInOrOutPresenterModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfficeInOrOutPresenterModule officeInOrOutPresenterModule) {
      this.attendanceViewProvider =
          DoubleCheck.provider(new OfficeInOrOutViewProvider(officeInOrOutPresenterModule));

      // Same view-then-presenter order as the other components: the factory is handed
      // attendanceViewProvider, so that field must already be set.
      this.officeInOrOutContractProvider =
          DoubleCheck.provider(
              new OfficeInOrOutPresenterFactory(
                  officeInOrOutPresenterModule, attendanceViewProvider));
    }

  }

  /**
   * Provides the update-profile view and a ProfileContract presenter.
   */
  public final class UpdateProfileComponentImpl {
    /**
     * The only component that keeps its module in a field after construction; the other components
     * use their module just during initialize.
     */
    public UpdateProfilePresenterModule updateProfilePresenterModule;

    public Provider<UpdateProfileView> updateProfileViewProvider;

    public Provider<ProfileContract> profileContractProvider;

    public UpdateProfileComponentImpl(UpdateProfilePresenterModule updateProfilePresenterModule) {
      if (updateProfilePresenterModule == null) {
        throw new NullPointerException();
      }

      // Assigned after the null check, so the field never holds null once the constructor returns.
      this.updateProfilePresenterModule = updateProfilePresenterModule;

      initialize(updateProfilePresenterModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UpdateProfilePresenterModule updateProfilePresenterModule) {
      this.updateProfileViewProvider =
          DoubleCheck.provider(new UpdateProfileViewProvider(updateProfilePresenterModule));

      // Memoized like the others, so every get() returns one ProfileContract built over this
      // component's single UpdateProfileView provider.
      this.profileContractProvider =
          DoubleCheck.provider(
              new UpdateProfilePresenterFactory(
                  updateProfilePresenterModule, updateProfileViewProvider));
    }

  }
}
