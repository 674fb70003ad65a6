/*
 * Stores an UpdateProfileView, read by UpdateProfileViewProvider, and wraps views passed to its
 * provide method in new ProfileUpdater objects typed as ProfileContract.
 */
package app.office.attendance.core.di;

import app.ui.contract.ProfileContract;
import app.auth.presenter.ProfileUpdater;
import app.ui.view.UpdateProfileView;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfilePresenterModule {
    public UpdateProfileView updateProfileView;

    public UpdateProfilePresenterModule(UpdateProfileView updateProfileView) {
        if (updateProfileView == null) {
            Intrinsics.checkNotNullParameter(null, "updateProfileView");
            throw null;
        }
        this.updateProfileView = updateProfileView;
    }

    /**
     * Uses the argument rather than the stored field; a null argument gets a NullPointerException
     * naming updateProfileView.
     */
    public final ProfileContract provideUpdateProfilePresenter(UpdateProfileView updateProfileView) {
        if (updateProfileView == null) {
            Intrinsics.checkNotNullParameter(null, "updateProfileView");
            throw null;
        }
        return new ProfileUpdater(updateProfileView);
    }
}
