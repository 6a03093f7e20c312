package app.core;

/**
 * The crash reporter as a session subscriber: its store ({@code b}) keeps the app quality session
 * ({@code H}), the last session ({@code I}) and the folder of the session files ({@code y}).
 */
public final class CrashlyticsSessionSubscriber {
    /**
     * The field is final, so the same Store instance serves for the subscriber's whole lifetime.
     */
    public final Store b;

    public CrashlyticsSessionSubscriber(FileStore folder) {
        this.b = new Store(folder);
    }

    /** What the subscriber keeps; callers lock on it while they change it. */
    public static final class Store {
        public final FileStore y;
        public String H;
        public String I;

        public Store(FileStore y) {
            this.y = y;
        }
    }
}
