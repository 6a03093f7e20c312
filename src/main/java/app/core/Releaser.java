/*
 * A single-method type, so a lambda can supply the release step a posted task runs.
 */
package app.core;

/**
 * Releases a resource when a posted task runs.
 */
public interface Releaser {
    void release();
}
