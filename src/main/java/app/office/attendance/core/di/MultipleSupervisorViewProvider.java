/*
 * Returns the SupervisorListView held by a MultipleSupervisorPresenterModule, reading the module's
 * public field anew on each get() call.
 */
package app.office.attendance.core.di;

import app.ui.view.SupervisorListView;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class MultipleSupervisorViewProvider implements Factory {
    public final MultipleSupervisorPresenterModule module;

    public MultipleSupervisorViewProvider(MultipleSupervisorPresenterModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        SupervisorListView multipleSupervisorView = module.multipleSupervisorView;
        // A null field, possible since the field is not final, ends here in a NullPointerException
        // from Intrinsics.throwNpe before the Dagger check.
        if (multipleSupervisorView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Preconditions.checkNotNull(multipleSupervisorView, "Cannot return null from a non-@Nullable @Provides method");
        return multipleSupervisorView;
    }
}
