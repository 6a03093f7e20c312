/*
 * Bundles the three parts of one resolution in final fields; the address list is stored as given
 * and is not copied here.
 */
package app.core;

import java.util.List;

/**
 * What a name resolver found: the address groups, their attributes and the service config.
 */
public final class ResolutionResult {
    public final List addresses;
    public final AttributeSet attributes;
    public final ConfigResult serviceConfig;

    public ResolutionResult(List addresses, AttributeSet attributes, ConfigResult serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }
}
