package app.core;

/**
 * Stand-in for the version of the ads client that a request reports: an id, the major and minor
 * version and the build version. Ads are not served in this build; {@link #get()} gives the one
 * instance the client reports, with no version set.
 */
public final class SessionConfig {
    private static final SessionConfig INSTANCE = new SessionConfig("", 0, 0, 0);

    public final String id;
    public final int major;
    public final int minor;
    public final int buildVersion;

    public SessionConfig(String id, int major, int minor, int buildVersion) {
        this.id = id;
        this.major = major;
        this.minor = minor;
        this.buildVersion = buildVersion;
    }

    public static SessionConfig get() {
        return INSTANCE;
    }
}
