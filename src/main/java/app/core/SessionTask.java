/*
 * A runnable that runs the session's pending work when its kind is 15.
 */
package app.core;

/**
 * A job run on a session's executor; kind 15 runs the session's pending work, which the session
 * holds as a Runnable.
 */
public final class SessionTask implements Runnable {
    public final int kind;
    public final Session session;

    public SessionTask(int kind, Session session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void run() {
        // Any other kind, or a session object that is not a Runnable, makes run do nothing.
        if (kind == 15 && session.session instanceof Runnable) {
            ((Runnable) session.session).run();
        }
    }
}
