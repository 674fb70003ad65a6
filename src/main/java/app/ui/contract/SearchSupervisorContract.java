package app.ui.contract;

/**
 * Implemented by the supervisor search presenter.
 */
public interface SearchSupervisorContract {
}
