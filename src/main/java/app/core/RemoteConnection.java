/*
 * Tracks whether the connection is active and counts stream restarts. restartStreams only
 * increments that counter, and each connection gets one online-state tracker.
 */
package app.core;

/**
 * The connection to the remote store: whether it is active, its online state, and the streams it
 * restarts when the credential or the network changes.
 */
public final class RemoteConnection {
    public boolean active;
    public final Object onlineStateTracker = new ConnectionStateTracker();
    /** How many times the streams were restarted. */
    public int restarts;

    /** Closes the open streams and opens them again. */
    public void restartStreams() {
        restarts++;
    }
}
