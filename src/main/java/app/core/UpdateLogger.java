/*
 * Every line goes out at Android's info priority; the level appears only as text before the
 * message.
 */
package app.core;

import android.util.Log;

/**
 * The log that sources write their updates to: each line is tagged with the source's class and
 * carries its level.
 */
public final class UpdateLogger {

    public void c(Object source, LogLevel level, String message) {
        Log.i(source.getClass().getSimpleName(), level + ": " + message);
    }
}
