package app.network.api;

/**
 * Implemented by what sends the server's requests and by the presenters that use it.
 */
public interface ApiSender {
}
