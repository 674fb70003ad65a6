/*
 * Default methods supply success code 200 and error code 500, so implementers have nothing
 * abstract to define.
 */
package app.adapter;

/**
 * Implemented by what loads data from the server and by the screens that show its state; the
 * request states are 100 loading, 200 success and 500 failure.
 */
public interface LoadableRepository {

    default int getSuccessCode() {
        return 200;
    }

    default int getErrorCode() {
        return 500;
    }
}
