package app.ui.contract;

/**
 * Implemented by the add-school presenter.
 */
public interface AddSchoolContract {
}
