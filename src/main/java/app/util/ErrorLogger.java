/*
 * Builds log text in two steps: start opens a StringBuilder with a prefix, then logError appends
 * the throwable's message and writes it at error level under the tag ErrorLogger.
 */
package app.util;

import android.util.Log;

/**
 * Builds the error messages of the request callbacks and prints them.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    /**
     * A message that starts with the text.
     */
    public static StringBuilder start(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Adds the error's message to the text and prints it.
     */
    public static void logError(Throwable error, StringBuilder message) {
        // A null message is appended as "null".
        message.append(error.getMessage());
        Log.e(TAG, message.toString());
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
