package app.base;

/**
 * Implemented by data sources that report request states as status codes.
 */
public interface StatusCodeProvider {
}
