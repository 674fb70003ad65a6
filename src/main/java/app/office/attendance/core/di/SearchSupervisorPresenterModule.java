/*
 * Keeps an AddSupervisorListView in the public searchSupervisorView field, which
 * SearchSupervisorViewProvider returns. Views passed to the provide method become
 * SearchSupervisorPresenter objects, typed as SearchSupervisorContract. Both the constructor and
 * the provide method refuse null.
 */
package app.office.attendance.core.di;

import app.ui.contract.SearchSupervisorContract;
import app.auth.presenter.SearchSupervisorPresenter;
import app.ui.view.AddSupervisorListView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchSupervisorPresenterModule {
    public AddSupervisorListView searchSupervisorView;

    public SearchSupervisorPresenterModule(AddSupervisorListView searchSupervisorView) {
        // checkNotNullParameter throws a NullPointerException naming the parameter, so the throw
        // below is not reached.
        if (searchSupervisorView == null) {
            Intrinsics.checkNotNullParameter(null, "searchSupervisorView");
            throw null;
        }
        this.searchSupervisorView = searchSupervisorView;
    }

    /**
     * Creates a new SearchSupervisorPresenter from the argument on each call, returned as
     * SearchSupervisorContract; the stored field is not used here.
     */
    public final SearchSupervisorContract provideSearchSupervisorPresenter(AddSupervisorListView searchSupervisorView) {
        if (searchSupervisorView == null) {
            Intrinsics.checkNotNullParameter(null, "searchSupervisorView");
            throw null;
        }
        return new SearchSupervisorPresenter(searchSupervisorView);
    }
}
