/*
 * Created by FirebaseCore with a reference back to it; callers set tokenSource later, and enabled
 * is volatile, so reads from any thread see the latest write.
 */
package app.core;

/**
 * A Firebase component bound to its core: the token source it reads and its data collection flag.
 */
public final class FirebaseComponent {
    public final FirebaseCore app;
    public TokenSource tokenSource;
    public final Flags flags = new Flags();

    public FirebaseComponent(FirebaseCore app) {
        this.app = app;
    }

    /** Whether automatic data collection is on. */
    public static final class Flags {
        public volatile boolean enabled;
    }
}
