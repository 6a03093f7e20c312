/*
 * Pairs a fixed owner with a connecting flag that starts false; nothing here changes the flag.
 */
package app.core;

/**
 * The connection of a {@link MeasurementService} to its remote service: whether a connection is
 * being made, and the service that owns it.
 */
public final class ServiceHolder {
    public final MeasurementService owner;
    public boolean connecting;

    public ServiceHolder(MeasurementService owner) {
        this.owner = owner;
    }
}
