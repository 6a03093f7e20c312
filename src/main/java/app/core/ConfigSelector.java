/*
 * Holds the ServiceConfig of a resolution.
 */
package app.core;

/**
 * Chooses the config of each call. A resolver may hand one in its attributes under KEY, which
 * then takes priority over the method configs of the service config.
 */
public class ConfigSelector {
    /**
     * The attribute key, labelled "config-selector", under which a resolver passes a selector.
     */
    public static final AttributeKey KEY = new AttributeKey("config-selector");

    public final ServiceConfig config;

    public ConfigSelector(ServiceConfig config) {
        this.config = config;
    }
}
