/*
 * Collects settings and checks them at build time, producing a factory that does not share the
 * builder's converter list.
 */
package app.core;

import java.util.ArrayList;

/**
 * Builds a web API client: its base URL, the converters of its bodies and its network layer.
 */
public final class ServiceBuilder {
    public final int kind;
    public String baseUrl;
    /** The body converters, an ArrayList that callers add to. */
    public final Object converterFactories = new ArrayList<>();
    public NetworkClient callFactory;

    /**
     * The byte argument is ignored.
     */
    public ServiceBuilder(int kind, byte unused) {
        this.kind = kind;
    }

    /** Sets the base URL, which must end in "/". */
    public ServiceBuilder baseUrl(String url) {
        // Example: "api/v1/" is accepted, while "api/v1" is rejected before the field changes.
        if (!url.endsWith("/")) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        this.baseUrl = url;
        return this;
    }

    public ServiceFactory build() {
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        // Without a set client, a new default one is made on each build; the converters are
        // copied, so later additions do not reach the built factory.
        return new ServiceFactory(baseUrl, callFactory != null ? callFactory : new NetworkClient(new NetworkClientBuilder()),
                new ArrayList<>((ArrayList<?>) converterFactories));
    }
}
