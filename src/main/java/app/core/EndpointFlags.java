/*
 * Declares three FlagKeys, each pairing a remote config name with a default value; all three use
 * the same default.
 */
package app.core;

/**
 * The remote config keys of the ad-signal endpoints, with this machine's local endpoint as
 * their default (no outside server is called).
 */
public final class EndpointFlags {
    public static final FlagKey ruEndpoint = new FlagKey("signals_ru_endpoint", "http://localhost/");
    public static final FlagKey primaryEndpoint = new FlagKey("signals_primary_endpoint", "http://localhost/");
    public static final FlagKey fallbackEndpoint = new FlagKey("signals_fallback_endpoint", "http://localhost/");

    private EndpointFlags() {
    }
}
