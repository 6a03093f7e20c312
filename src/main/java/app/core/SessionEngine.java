/*
 * Pairs a session's info with a resolver that by default hands each event back unchanged. It keeps
 * the latest result in an atomic reference.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves session events against the session's info and keeps the latest result.
 */
public class SessionEngine {
    public final SessionInfo info;
    /**
     * Starts empty (null) and is read and set through the atomic reference, so every thread sees
     * one value.
     */
    public final AtomicReference result = new AtomicReference();

    public SessionEngine(SessionInfo info) {
        this.info = info;
    }

    /** The outcome of the event for the session: by default the event itself. */
    public Object resolve(SessionEvent event, SessionInfo info, int attempt) {
        return event;
    }
}
