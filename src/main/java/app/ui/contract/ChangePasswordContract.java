package app.ui.contract;

/**
 * Implemented by the change-password presenter.
 */
public interface ChangePasswordContract {
}
