/*
 * Holds a virtual device id as an immutable value, set once through the constructor.
 */
package app.core;

/**
 * The id of the virtual device a context belongs to (0 for the default device).
 */
public final class DeviceIdSource {
    public final int deviceId;

    public DeviceIdSource(int deviceId) {
        this.deviceId = deviceId;
    }
}
