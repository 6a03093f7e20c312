// Stand-in for the Google Mobile Ads client registry: the ads service can't be reached from this
// build.
package app.core;

/**
 * The shared registry of the ads client, holding the factory its remote clients come from.
 */
public final class AdClientRegistry {
    public static final AdClientRegistry shared = new AdClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();

    private AdClientRegistry() {
    }
}
