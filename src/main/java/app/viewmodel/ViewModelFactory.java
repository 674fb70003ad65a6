/*
 * Creates the two team view models for the user id given at construction, choosing by the
 * requested class and rejecting any other class.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public String userId;

    public ViewModelFactory(String userId) {
        super();
        this.userId = userId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ViewModel viewModel;
        // This test runs first and uses isAssignableFrom, so a request for a supertype of
        // TeamAttendanceViewModel, such as ViewModel itself, also gets a TeamAttendanceViewModel.
        if (modelClass.isAssignableFrom(TeamAttendanceViewModel.class)) {
            viewModel = new TeamAttendanceViewModel(this.userId);
        } else {
            if (!modelClass.isAssignableFrom(TeamLeaveViewModel.class)) {
                throw new IllegalArgumentException("ViewModel Not Found");
            }

            viewModel = new TeamLeaveViewModel(this.userId);
        }

        return (T) viewModel;
    }
}
