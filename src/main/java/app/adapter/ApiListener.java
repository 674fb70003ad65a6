package app.adapter;

/**
 * Implemented by the classes that make the server's requests and hand on their replies.
 */
public interface ApiListener {
}
