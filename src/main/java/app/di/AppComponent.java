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
  DaggerAppComponent.ProfileComponentImpl createLeaveSubcomponent(MultipleSupervisorPresenterModule multipleSupervisorPresenterModule);

  DaggerAppComponent.ReportComponentImpl createHomeSubcomponent(LeaveTypePresenterModule leaveTypePresenterModule);

  DaggerAppComponent.LoginComponentImpl createLoginSubcomponent(OfficeInOrOutPresenterModule officeInOrOutPresenterModule);

  DaggerAppComponent.ItemComponentImpl createProfileSubcomponent(SearchSupervisorPresenterModule searchSupervisorPresenterModule);

  DaggerAppComponent.LeaveActivityComponentImpl createTeamLeaveSubcomponent(UpdateProfilePresenterModule updateProfilePresenterModule);
}
