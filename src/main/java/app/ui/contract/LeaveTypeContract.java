package app.ui.contract;

/**
 * Implemented by the leave-type presenter.
 */
public interface LeaveTypeContract {
}
