/*
 * Writes gate messages to logcat at debug level under the KeepGate tag.
 */
package app.core;

import android.util.Log;

/**
 * The log of the premium gate.
 */
public final class GateLog {
    private GateLog() {
    }

    public static void log(String message) {
        Log.d("KeepGate", message);
    }
}
