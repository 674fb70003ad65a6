package app.office.attendance.core.di;

import app.ui.view.AddSupervisorListView;
import d.d.a.a.d.c.r;
import j.b.b.d_2;

public final class SearchSupervisorViewProvider implements e.a.b_2 {
    public final SearchSupervisorPresenterModule module;

    public SearchSupervisorViewProvider(SearchSupervisorPresenterModule module) {
        this.module = module;
    }

    /**
     * The public field can be reassigned after construction, so null is checked again here before
     * the view is handed out.
     */
    @Override
    public Object get() {
        AddSupervisorListView searchSupervisorView = module.searchSupervisorView;
        if (searchSupervisorView == null) {
            d_2.a();
            throw null;
        }
        r.a(searchSupervisorView, "Cannot return null from a non-@Nullable @Provides method");
        return searchSupervisorView;
    }
}
