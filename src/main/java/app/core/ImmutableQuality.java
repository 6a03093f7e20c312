/*
 * Holds a quality level and a full-quality flag as fixed values, which the ImageQuality getters
 * return.
 */
package app.core;

/**
 * A fixed image quality; FULL is a completely decoded image.
 */
public final class ImmutableQuality implements ImageQuality {
    /**
     * Integer.MAX_VALUE makes FULL rank at or above any other quality number when levels are
     * compared.
     */
    public static final ImmutableQuality FULL = new ImmutableQuality(Integer.MAX_VALUE, true);

    public final int quality;
    public final boolean fullQuality;

    public ImmutableQuality(int quality, boolean fullQuality) {
        this.quality = quality;
        this.fullQuality = fullQuality;
    }

    @Override
    public int getQuality() {
        return quality;
    }

    @Override
    public boolean isOfFullQuality() {
        return fullQuality;
    }
}
