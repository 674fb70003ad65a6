package app.office.attendance.core.di;

import app.office.attendance.contract.AddSupervisorPresenter;
import app.office.attendance.presenter.AddSupervisorPresenterImpl;
import app.ui.view.AddSupervisorView;
import j.b.b.d_2;

public final class AddSupervisorPresenterModule {
    public AddSupervisorView addSupervisorView;

    /**
     * A null view is never stored; construction does not complete, so the field starts out
     * non-null.
     */
    public AddSupervisorPresenterModule(AddSupervisorView addSupervisorView) {
        if (addSupervisorView == null) {
            d_2.a("addSupervisorView");
            throw null;
        }
        this.addSupervisorView = addSupervisorView;
    }

    /**
     * Ignores the stored field and wraps the given view in a new AddSupervisorPresenterImpl on
     * each call; a null argument is rejected first.
     */
    public final AddSupervisorPresenter provideAddSupervisorPresenter(AddSupervisorView addSupervisorView) {
        if (addSupervisorView == null) {
            d_2.a("addSupervisorView");
            throw null;
        }
        return new AddSupervisorPresenterImpl(addSupervisorView);
    }
}
