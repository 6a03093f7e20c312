/*
 * Builds a SharingConfig from a FlowSource; configure never adds a context, so the context field
 * is always null.
 */
package app.core;

/**
 * Works out how a flow is shared: a plain flow runs as it is, in the sharing scope's own context.
 */
public final class SharingConfigs {

    private SharingConfigs() {
    }

    /** The upstream to share with no added context (null), so the scope's context applies. */
    public static SharingConfig configure(FlowSource upstream) {
        return new SharingConfig(upstream, null);
    }
}
