/*
 * Produces a SearchSupervisorContract: get() takes an AddSupervisorListView from the injected
 * provider and hands it to SearchSupervisorPresenterModule.provideSearchSupervisorPresenter. It
 * returns the new SearchSupervisorPresenter after a non-null check. Because no result is stored,
 * every get() call builds a fresh presenter around the view the provider gives.
 */
package app.office.attendance.core.di;

import app.ui.contract.SearchSupervisorContract;
import app.ui.view.AddSupervisorListView;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchSupervisorPresenterFactory implements Factory {
    public final SearchSupervisorPresenterModule module;
    public final Provider<AddSupervisorListView> viewProvider;

    public SearchSupervisorPresenterFactory(SearchSupervisorPresenterModule module,
                                            Provider<AddSupervisorListView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        SearchSupervisorContract presenter = module.provideSearchSupervisorPresenter(viewProvider.get());
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
