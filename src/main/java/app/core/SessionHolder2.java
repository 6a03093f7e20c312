/*
 * Gives each player instance its own session state, made together with the holder.
 */
package app.core;

/** Identifies one player instance; its state carries the log session id it reports under. */
public final class SessionHolder2 {
    public final SessionState state = new SessionState();
}
