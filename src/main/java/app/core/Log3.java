/*
 * Holds fragment-manager state that the app's fragment code reads: a queue of intent senders
 * awaiting results, oldest first, and the active-fragment store. Whether it logs follows the
 * FragmentManager tag's log level.
 */
package app.core;

import android.util.Log;

import java.util.ArrayDeque;

/**
 * The fragment manager's own bookkeeping that the app's fragment tasks reach: its log switch, the
 * intent senders started for a result and waiting for it, and the run of pending operations.
 */
public class Log3 {

    /** Intent senders started for a result, oldest first. */
    public final ArrayDeque<Object> pendingIntentSenders = new ArrayDeque<>();
    /** The fragments of this manager that are active, by key. */
    public final StatusEditorController fragmentStore = new StatusEditorController(10);

    /** Whether the fragment manager logs at this level. */
    public static boolean isLoggable(int level) {
        // Goes by the level set for the FragmentManager tag, so changing that tag's level switches
        // this logging without code changes.
        return Log.isLoggable("FragmentManager", level);
    }

    /** Runs the pending operations; true when there were any. */
    public boolean refresh(boolean allowStateLoss) {
        return false;
    }
}
