package app.viewmodel;

import b.p.F;
import b.p.G;

public final class ViewModelFactory implements G.b_2 {
    public String userId;

    public ViewModelFactory(String userId) {
        super();
        this.userId = userId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends F> T a(Class<T> modelClass) {
        F viewModel;
        // The attendance model is checked first. Any class that is neither model is rejected with
        // IllegalArgumentException, and both models get this factory's userId.
        if (modelClass.isAssignableFrom(AttendanceViewModel2.class)) {
            viewModel = new AttendanceViewModel2(this.userId);
        } else {
            if (!modelClass.isAssignableFrom(LeaveViewModel2.class)) {
                throw new IllegalArgumentException("ViewModel Not Found");
            }

            viewModel = new LeaveViewModel2(this.userId);
        }

        return (T) viewModel;
    }
}
