/*
 * Holds a balancer's input in final fields; config is untyped and is stored as given, like the
 * address list.
 */
package app.core;

import java.util.List;

/** What a balancer is handed: the address groups, their attributes and the policy's config. */
public final class ResolvedAddresses {
    public final List addresses;
    public final AttributeSet attributes;
    public final Object config;

    public ResolvedAddresses(List addresses, AttributeSet attributes, Object config) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.config = config;
    }
}
