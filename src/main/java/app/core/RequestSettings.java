/*
 * Holds three flags fixed at construction, so one settings object never changes after it is built.
 */
package app.core;

/**
 * Fixed flags of an ad request: start muted, allow custom controls, and click to expand.
 */
public final class RequestSettings {
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;

    public RequestSettings(boolean startMuted, boolean customControlsRequested, boolean clickToExpandRequested) {
        this.startMuted = startMuted;
        this.customControlsRequested = customControlsRequested;
        this.clickToExpandRequested = clickToExpandRequested;
    }
}
