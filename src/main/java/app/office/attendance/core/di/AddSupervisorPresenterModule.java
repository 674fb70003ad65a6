/*
 * Stores an AddSupervisorView and creates AddSupervisorPresenter instances exposed as
 * AddSupervisorContract. Null views are rejected in both the constructor and the provide method.
 */
package app.office.attendance.core.di;

import app.ui.contract.AddSupervisorContract;
import app.auth.presenter.AddSupervisorPresenter;
import app.ui.view.AddSupervisorView;
import kotlin.jvm.internal.Intrinsics;

public final class AddSupervisorPresenterModule {
    public AddSupervisorView addSupervisorView;

    public AddSupervisorPresenterModule(AddSupervisorView addSupervisorView) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the throw after it is not reached.
        if (addSupervisorView == null) {
            Intrinsics.checkNotNullParameter(null, "addSupervisorView");
            throw null;
        }
        this.addSupervisorView = addSupervisorView;
    }

    /**
     * Builds from the argument rather than the stored field; the field is read by
     * AddSupervisorViewProvider.
     */
    public final AddSupervisorContract provideAddSupervisorPresenter(AddSupervisorView addSupervisorView) {
        if (addSupervisorView == null) {
            Intrinsics.checkNotNullParameter(null, "addSupervisorView");
            throw null;
        }
        return new AddSupervisorPresenter(addSupervisorView);
    }
}
