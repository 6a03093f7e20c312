/*
 * Immutable pair of an enabled flag and a message, both fixed at construction.
 */
package app.core;

public final class FlagLabel {
    public final boolean enabled;
    public final String message;

    public FlagLabel(boolean enabled, String message) {
        this.enabled = enabled;
        this.message = message;
    }
}
