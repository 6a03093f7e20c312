/*
 * Pairs the source of a context with the source of a device id, so a composition gets both from
 * one object; neither is checked for null.
 */
package app.core;

/**
 * What a composition takes from its Android context: the context itself and its device id.
 */
public final class ContextConfig {
    public final ContextSource contextSource;
    public final DeviceIdSource deviceIdSource;

    public ContextConfig(ContextSource contextSource, DeviceIdSource deviceIdSource) {
        this.contextSource = contextSource;
        this.deviceIdSource = deviceIdSource;
    }
}
