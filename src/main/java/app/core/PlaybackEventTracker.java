/*
 * Holds listeners in a copy-on-write list, so iterating over it sees a snapshot even while
 * listeners are added or removed.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** Collects a player's playback events for the listeners added to it. */
public final class PlaybackEventTracker {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
