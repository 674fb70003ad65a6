/*
 * Returns the AddSupervisorListView held by a SearchSupervisorPresenterModule, reading its public,
 * non-final field on each get() call.
 */
package app.office.attendance.core.di;

import app.ui.view.AddSupervisorListView;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class SearchSupervisorViewProvider implements Factory {
    public final SearchSupervisorPresenterModule module;

    public SearchSupervisorViewProvider(SearchSupervisorPresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AddSupervisorListView searchSupervisorView = module.searchSupervisorView;
        // A field nulled after construction ends in a NullPointerException from
        // Intrinsics.throwNpe, ahead of the Dagger precondition.
        if (searchSupervisorView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(searchSupervisorView, "Cannot return null from a non-@Nullable @Provides method");
        return searchSupervisorView;
    }
}
