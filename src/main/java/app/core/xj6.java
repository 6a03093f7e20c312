package app.core;

import android.util.Log;

/**
 * The log that sources write their updates to: each line is tagged with the source's class and
 * carries its level.
 */
public final class xj6 {

    public void c(Object source, s47 level, String message) {
        Log.i(source.getClass().getSimpleName(), level + ": " + message);
    }
}
