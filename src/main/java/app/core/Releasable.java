/*
 * Declares a single release call for holders of something that must be freed after use.
 */
package app.core;

/**
 * Holds something that must be let go of once it is no longer needed.
 */
public interface Releasable {
    void release();
}
