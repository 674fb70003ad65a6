/*
 * Declares the five factory methods that turn a screen's presenter module into a child graph. Each
 * returns the concrete nested class of DaggerAppComponent, so callers reach its public provider
 * fields without a cast.
 */
package app.di;

import app.office.attendance.core.di.LeaveTypePresenterModule;
import app.office.attendance.core.di.MultipleSupervisorPresenterModule;
import app.office.attendance.core.di.OfficeInOrOutPresenterModule;
import app.office.attendance.core.di.SearchSupervisorPresenterModule;
import app.office.attendance.core.di.UpdateProfilePresenterModule;

/**
 * The create methods of DaggerAppComponent, which implements it and is what build() returns.
 */
public interface AppComponent {
  /**
   * Each call builds a new child graph, so two calls never share cached views or presenters, even
   * when given the same module.
   */
  DaggerAppComponent.MultipleSupervisorComponentImpl createMultipleSupervisorSubcomponent(MultipleSupervisorPresenterModule multipleSupervisorPresenterModule);

  DaggerAppComponent.LeaveTypeComponentImpl createLeaveTypeSubcomponent(LeaveTypePresenterModule leaveTypePresenterModule);

  DaggerAppComponent.OfficeInOrOutComponentImpl createOfficeInOrOutSubcomponent(OfficeInOrOutPresenterModule officeInOrOutPresenterModule);

  DaggerAppComponent.SearchSupervisorComponentImpl createSearchSupervisorSubcomponent(SearchSupervisorPresenterModule searchSupervisorPresenterModule);

  DaggerAppComponent.UpdateProfileComponentImpl createUpdateProfileSubcomponent(UpdateProfilePresenterModule updateProfilePresenterModule);
}
