/*
 * A guard that runs on a status before a failure is raised with it.
 */
package app.core;

/**
 * Checks of a {@link FailureStatus} before a failure is raised with it.
 */
public final class StatusChecks {
    private StatusChecks() {
    }

    /**
     * A failure may come without a cause (null); a given cause must not be a failure raised from
     * itself, which would make the chain loop.
     */
    public static void check(FailureStatus status) {
        // A null status passes. Only a status that is directly its own cause is rejected; a longer
        // cycle such as a to b to a is not caught.
        if (status != null && status.getCause() == status) {
            throw new IllegalArgumentException("a status can't be its own cause");
        }
    }
}
