package app.ui.contract;

/**
 * Implemented by the add-supervisor presenter.
 */
public interface AddSupervisorContract {
}
