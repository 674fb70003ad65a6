package app.ui.contract;

/**
 * Implemented by the login presenter.
 */
public interface LoginContract {
}
