/*
 * Collects reported events in a list until closed. Reports after close are dropped silently,
 * closing again changes nothing, and nothing here is synchronized.
 */
package app.core;

import android.media.metrics.EditingEndedEvent;

import java.io.Closeable;

/** Reports editing metrics events; nothing is sent once it is closed. */
public class MetricsReporter implements Closeable {
    public final java.util.ArrayList<EditingEndedEvent> reported = new java.util.ArrayList<>();
    public boolean closed;

    public void report(EditingEndedEvent event) {
        if (!closed) {
            reported.add(event);
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
