package app.core;

/** A callback spec that waits for constraints: it is handed on once they are met. */
public final class DrmCallback {

    public final WorkConstraints constraints;

    public DrmCallback(WorkConstraints constraints) {
        this.constraints = constraints;
    }
}
