/*
 * A serializable bundle of an item's entrance and exit animation settings. Its fields are public
 * and mutable, and an unset field stays 0 or null.
 */
package app.core;

import java.io.Serializable;

/**
 * An item's animation as handed to the animation sheet in its arguments: the entrance and exit
 * presets (null for none) with each phase's start, length and intensity.
 */
public final class AnimationConfig implements Serializable {
    /**
     * A fixed serialVersionUID lets saved arguments be read back across builds of the class.
     */
    private static final long serialVersionUID = 1L;

    public String inPreset;
    public long inStartMs;
    public long inDurationMs;
    public float inIntensity;
    public String outPreset;
    public long outStartMs;
    public long outDurationMs;
    public float outIntensity;
}
