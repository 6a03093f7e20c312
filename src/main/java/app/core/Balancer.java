package app.core;

/**
 * A load balancer of a channel: it accepts the resolved addresses with its config and is shut
 * down when another policy replaces it.
 */
public abstract class Balancer {
    /** The attribute under which the service config's health-check settings reach a balancer. */
    public static final AttributeKey HEALTH_CONFIG_KEY = new AttributeKey("health-checking-config");

    /** Takes new addresses; a status other than OK makes the resolver retry. */
    public abstract Status accept(ResolvedAddresses addresses);

    /** Releases what the balancer holds. */
    public abstract void shutdown();
}
