/*
 * Keeps a SupervisorListView in a public field, read by MultipleSupervisorViewProvider. Any
 * SupervisorListView passed to the provide method becomes a SupervisorPresenter typed as
 * MultipleSupervisorContract. The constructor and the provide method reject null the same way.
 */
package app.office.attendance.core.di;

import app.ui.contract.MultipleSupervisorContract;
import app.auth.presenter.SupervisorPresenter;
import app.ui.view.SupervisorListView;
import kotlin.jvm.internal.Intrinsics;

public final class MultipleSupervisorPresenterModule {
    public SupervisorListView multipleSupervisorView;

    public MultipleSupervisorPresenterModule(SupervisorListView multipleSupervisorView) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the throw after it is not reached.
        if (multipleSupervisorView == null) {
            Intrinsics.checkNotNullParameter(null, "multipleSupervisorView");
            throw null;
        }
        this.multipleSupervisorView = multipleSupervisorView;
    }

    /**
     * Builds a new SupervisorPresenter from the argument on every call, typed as MultipleSupervisorContract; a
     * null argument is rejected first.
     */
    public final MultipleSupervisorContract provideMultipleSupervisorPresenter(SupervisorListView multipleSupervisorView) {
        if (multipleSupervisorView == null) {
            Intrinsics.checkNotNullParameter(null, "multipleSupervisorView");
            throw null;
        }
        return new SupervisorPresenter(multipleSupervisorView);
    }
}
