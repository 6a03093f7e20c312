/*
 * A mutable holder for one session's saved state, null until something is set.
 */
package app.core;

/** Holds the state saved for a session (a Bundle once it was saved, else null). */
public final class SessionHolder {
    public Object savedState;
}
