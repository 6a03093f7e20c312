/*
 * Keeps the bandwidth estimator it is given, and the reference never changes after construction.
 */
package app.core;

/**
 * Hands network type changes to a bandwidth meter.
 */
public final class NetworkTypeListener {
    public final BandwidthEstimator meter;

    public NetworkTypeListener(BandwidthEstimator meter) {
        this.meter = meter;
    }
}
