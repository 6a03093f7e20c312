/*
 * Binds a fixed session to the object whose work runs inside it.
 */
package app.core;

/**
 * Holds the session that its work runs in.
 */
public class SessionOwner {
    public final Session session;

    public SessionOwner(Session session) {
        this.session = session;
    }
}
