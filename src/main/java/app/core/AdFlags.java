/*
 * Holds two flag-name constants; the private constructor keeps the class from being instantiated.
 */
package app.core;

/**
 * The names of the ad flags, read through a flag store.
 */
public final class AdFlags {
    public static final String callbackFlag = "ads_callback_enabled";
    public static final String appSwitchedSignal = "ads_app_switched_signal";

    private AdFlags() {
    }
}
