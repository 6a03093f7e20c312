/*
 * Wraps one Runnable, which refresh runs synchronously on the caller's thread.
 */
package app.core;

/**
 * Keeps a shown status up to date: refresh runs its update action again.
 */
public final class StatusUpdater {
    public final Runnable update;

    public StatusUpdater(Runnable update) {
        this.update = update;
    }

    public static void refresh(StatusUpdater updater) {
        // A null updater throws NullPointerException.
        updater.update.run();
    }
}
