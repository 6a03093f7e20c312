/*
 * Immutable record of a camera's area counts and supported focus modes; the focus mode set is kept
 * as given, not copied.
 */
package app.core;

import java.util.Set;

/**
 * What a camera can do: how many metering and focus areas it takes, and its focus modes.
 */
public final class CameraCapabilities {
    public final int maxMeteringAreas;
    public final int maxFocusAreas;
    public final Set<FocusOption> focusModes;

    public CameraCapabilities(int maxMeteringAreas, int maxFocusAreas, Set<FocusOption> focusModes) {
        this.maxMeteringAreas = maxMeteringAreas;
        this.maxFocusAreas = maxFocusAreas;
        this.focusModes = focusModes;
    }
}
