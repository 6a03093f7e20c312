/*
 * One instance, created when the class loads, owns a single DeviceIdHelper; the private
 * constructor prevents any others.
 */
package app.core;

/**
 * The shared parts of the ads client, such as its device id helper.
 */
public final class AdsClientRegistry {
    public static final AdsClientRegistry instance = new AdsClientRegistry();

    public final DeviceIdHelper deviceIdHelper = new DeviceIdHelper();

    private AdsClientRegistry() {
    }
}
