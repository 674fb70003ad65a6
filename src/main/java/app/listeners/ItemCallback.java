package app.listeners;

/**
 * Has no methods; any class may implement it without further code.
 */
public interface ItemCallback {
}
