/*
 * Records the outcome of one attempt. The first complete call stores the phase and status under
 * the object's lock, and every later call is ignored, so the first outcome always stands.
 */
package app.core;

/** One attempt to connect; it completes once, with the phase reached and a status. */
public class ConnectionAttempt {
    private boolean pending = true;
    public ConnectionPhase phase;
    public CallStatus status;

    public synchronized boolean isPending() {
        return pending;
    }

    public synchronized void complete(ConnectionPhase phase, CallStatus status) {
        if (!pending) {
            return;
        }
        pending = false;
        this.phase = phase;
        this.status = status;
    }
}
