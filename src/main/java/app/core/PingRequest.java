/*
 * Bundles everything one ping needs into a single holder whose fields cannot be reassigned: the ad
 * config, the direct UrlPinger, the BufferedPinger, the reporter that hears the outcome, and the
 * Source the ping counts for. The constructor stores each reference as given, with no null checks.
 */
package app.core;

/**
 * What a ping needs: the ad settings, the direct and buffered pingers, the reporter and the
 * source the ping is for.
 */
public final class PingRequest {
    public final AdConfig adConfig;
    public final UrlPinger urlPinger;
    public final PingReporter reporter;
    public final BufferedPinger bufferedPinger;
    public final Source source;

    public PingRequest(AdConfig adConfig, UrlPinger urlPinger, PingReporter reporter, BufferedPinger bufferedPinger, Source source) {
        this.adConfig = adConfig;
        this.urlPinger = urlPinger;
        this.reporter = reporter;
        this.bufferedPinger = bufferedPinger;
        this.source = source;
    }

    /** The source a ping is counted for. */
    public static final class Source {
        public final String id;

        public Source(String id) {
            this.id = id;
        }
    }
}
