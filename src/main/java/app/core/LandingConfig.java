/*
 * Holds a landing mode string and whether it came from the server; the mode is stored as given,
 * without a check.
 */
package app.core;

/**
 * Where a cold start lands: the mode from Remote Config ("auto", "editor" or "dashboard") and
 * whether it came from the server.
 */
public final class LandingConfig {
    public final String mode;
    public final boolean fromRemote;

    public LandingConfig(String mode, boolean fromRemote) {
        this.mode = mode;
        this.fromRemote = fromRemote;
    }
}
