/*
 * Static guard for the components that holders hand out.
 */
package app.core;

/**
 * Checks on components handed out by the component holders.
 */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /** Fails when the component was never provided. */
    public static void checkProvided(Object component) {
        // A null component fails with IllegalStateException; any other value passes, and nothing
        // is returned.
        if (component == null) {
            throw new IllegalStateException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
