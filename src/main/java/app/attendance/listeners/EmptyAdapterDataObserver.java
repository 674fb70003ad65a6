package app.attendance.listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observes data set change
 */
public final class EmptyAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Overrides onItemRangeChanged with an empty body.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
    }
}
