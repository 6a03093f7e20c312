package app.core;

/** The two values the dashboard's banner shows. */
public final class BannerState {
    public final Object primary;
    public final Object secondary;

    public BannerState(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * A copy with primary (bit 0 of mask clear) and secondary (bit 1 clear) replaced; a set bit
     * keeps the old value.
     */
    public static BannerState copyOf(BannerState state, Object primary, Object secondary, int mask) {
        return new BannerState((mask & 1) != 0 ? state.primary : primary,
                (mask & 2) != 0 ? state.secondary : secondary);
    }
}
