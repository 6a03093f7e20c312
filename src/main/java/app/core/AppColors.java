/*
 * Fixed dashboard colour constants, each computed once at class load by passing a long literal
 * through CoroutineLauncher.color and stored as the packed long it returns.
 */
package app.core;

/**
 * The dashboard's colours, packed as CoroutineLauncher.color packs them.
 */
public final class AppColors {
    /** The screen behind everything. */
    public static final long BACKGROUND = CoroutineLauncher.color(4279242768L);
    /** Cards and the templates card. */
    public static final long SURFACE = CoroutineLauncher.color(4280032546L);
    /** Icons on a surface. */
    public static final long ICON_TINT = CoroutineLauncher.color(4290953922L);
    /** The project count in the header. */
    public static final long COUNT_COLOR = CoroutineLauncher.color(4287137928L);
    /** The header's title. */
    public static final long TITLE_COLOR = CoroutineLauncher.color(4294967295L);

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private AppColors() {
    }
}
