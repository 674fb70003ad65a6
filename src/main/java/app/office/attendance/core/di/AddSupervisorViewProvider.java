/*
 * Returns the AddSupervisorView stored in an AddSupervisorPresenterModule, re-reading the module's
 * public field each time get() is called.
 */
package app.office.attendance.core.di;

import app.ui.view.AddSupervisorView;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class AddSupervisorViewProvider implements Factory {
    public final AddSupervisorPresenterModule module;

    public AddSupervisorViewProvider(AddSupervisorPresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AddSupervisorView addSupervisorView = module.addSupervisorView;
        // A null field stops here with a NullPointerException from Intrinsics.throwNpe, so the
        // Dagger precondition below only sees a non-null value.
        if (addSupervisorView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(addSupervisorView, "Cannot return null from a non-@Nullable @Provides method");
        return addSupervisorView;
    }
}
