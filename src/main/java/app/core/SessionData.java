/*
 * Holds one session's id and its start time in milliseconds. Both are fixed once the object is
 * made.
 */
package app.core;

/** One performance session: its id and when it started. */
public class SessionData {
    public final String sessionId;
    public final long startTimeMs;

    public SessionData(String sessionId, long startTimeMs) {
        this.sessionId = sessionId;
        this.startTimeMs = startTimeMs;
    }
}
