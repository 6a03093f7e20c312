/*
 * Holds one settings object by reference; each save replaces the one before.
 */
package app.core;

/**
 * Keeps the last camera settings that were applied.
 */
public final class ParametersStore {
    public CameraSettings current;

    public void save(CameraSettings settings) {
        this.current = settings;
    }
}
