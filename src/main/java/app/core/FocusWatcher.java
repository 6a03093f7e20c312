/*
 * Owns one releasable registration, at most until dispose runs.
 */
package app.core;

/**
 * Watches a view's focus for as long as it is registered; dispose lets go of the registration.
 */
public final class FocusWatcher {
    private Releasable registration;

    public FocusWatcher(Releasable registration) {
        this.registration = registration;
    }

    public void dispose() {
        Releasable current = registration;
        // Clearing the field before release makes dispose idempotent: a second call finds null and
        // does nothing.
        registration = null;
        if (current != null) {
            current.release();
        }
    }
}
