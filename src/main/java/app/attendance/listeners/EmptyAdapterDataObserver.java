package app.attendance.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observes data set change
 */
public final class EmptyAdapterDataObserver extends RecyclerView.c_2 {
    /**
     * Overrides a with an empty body.
     */
    @Override
    public void a(int positionStart, int itemCount) {
    }
}
