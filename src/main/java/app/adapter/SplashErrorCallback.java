/*
 * One method hands a failure message to the implementing host.
 */
package app.adapter;

/**
 * The host of a RemoteConfigFetcher, told when the fetch fails.
 */
public interface SplashErrorCallback {
    void onError(String message);
}
