package app.core;

/**
 * Marks the start of code that needs API 26; the caller has already checked the version.
 */
public final class VersionGuard {
    private VersionGuard() {
    }

    /** Nothing to do: the caller's own SDK check guards the code that follows. */
    public static void require() {
    }
}
