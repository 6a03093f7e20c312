/*
 * Builds events from three fields set one at a time. commit snapshots them into a queue and resets
 * them; dispatch prints each queued event and empties the queue. Both share the instance lock, so
 * no event is added while the queue is printed.
 */
package app.core;

import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one log event at a time: the fields are set, commit queues the event, and dispatch hands
 * the queued events on (here to the device log).
 */
public final class LogEventWriter {
    public byte[] payload;
    public int code;
    public int level;
    public final List<Object[]> committed = new ArrayList<>();

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** Queues the event made of the fields set so far, and clears them. */
    public synchronized void commit() {
        // Stores the current values, so later setter calls do not alter an event already
        // committed.
        committed.add(new Object[]{payload, code, level});
        // Reset so the next event starts from null and zeros instead of inheriting these values.
        payload = null;
        code = 0;
        level = 0;
    }

    /** Hands the queued events on. */
    public synchronized void dispatch() throws RemoteException {
        for (Object[] event : committed) {
            byte[] bytes = (byte[]) event[0];
            // Only the payload's length is logged, or 0 when it was never set.
            Log.println(Log.INFO, "RemoteLogger", "event code=" + event[1] + " level=" + event[2]
                    + " bytes=" + (bytes != null ? bytes.length : 0));
        }
        // Cleared after printing, so each event is handed on once.
        committed.clear();
    }
}
