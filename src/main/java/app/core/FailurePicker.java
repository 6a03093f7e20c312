/*
 * Holds one Status and returns it from every pick, so every call picked through it ends the same
 * way.
 */
package app.core;

/** The picker of a failed channel: every call fails with the given status. */
public final class FailurePicker {
    public final Status failure;

    public FailurePicker(Status failure) {
        this.failure = failure;
    }

    /** The status that a call picked now ends with. */
    public Status pick() {
        return failure;
    }
}
