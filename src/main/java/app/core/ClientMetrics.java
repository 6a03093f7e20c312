/*
 * Bundles dropped-event counts, per-source metrics and the app namespace into one value; the map
 * and list are kept as given.
 */
package app.core;

import java.util.List;
import java.util.Map;

/**
 * What the event store reports about itself: how many events were dropped, per log source and
 * reason, and the app's namespace.
 */
public final class ClientMetrics {
    /** Dropped-event counts: log source, then reason, then count. */
    public final Map<String, Map<DropReason, Long>> droppedEvents;
    public final List logSourceMetrics;
    public final String appNamespace;

    public ClientMetrics(Map<String, Map<DropReason, Long>> droppedEvents, List logSourceMetrics, String appNamespace) {
        this.droppedEvents = droppedEvents;
        this.logSourceMetrics = logSourceMetrics;
        this.appNamespace = appNamespace;
    }
}
