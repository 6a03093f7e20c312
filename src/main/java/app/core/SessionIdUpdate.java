/*
 * Carries a new session id as a two-argument function that writes the id into the mutable
 * preferences it is handed.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The edit that stores a new session id: a suspend block of (mutable preferences, continuation)
 * that puts the id under {@link SessionStore#SESSION_ID}. It never suspends.
 */
public final class SessionIdUpdate implements Function2<Object, Object, Object> {
    public final String sessionId;
    public final Object continuation;
    public final int kind;

    public SessionIdUpdate(String sessionId, Object continuation, int kind) {
        this.sessionId = sessionId;
        this.continuation = continuation;
        this.kind = kind;
    }

    /**
     * Casts preferences to MutablePreferences, so any other type throws ClassCastException. The
     * continuation argument plays no part, and Unit is returned at once without suspending.
     */
    @Override
    public Object invoke(Object preferences, Object continuation) {
        ((MutablePreferences) preferences).set(SessionStore.SESSION_ID, sessionId);
        return Unit.INSTANCE;
    }
}
