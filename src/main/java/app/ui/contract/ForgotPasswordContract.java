package app.ui.contract;

/**
 * Implemented by the forgot-password presenter.
 */
public interface ForgotPasswordContract {
}
