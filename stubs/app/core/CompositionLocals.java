// Stand-in for the Compose runtime's composition locals, which is not on the class path.
package app.core;

/**
 * The composition locals the lazy layouts read, each with the value it has when none is provided.
 */
public final class CompositionLocals {
    /** The graphics context layers are made with; none in this build. */
    public static final Local GRAPHICS_CONTEXT = new Local(null);
    /** Whether a scroll capture is in progress; it never is here. */
    public static final Local SCROLL_CAPTURE_IN_PROGRESS = new Local(Boolean.FALSE);
    /** The colour (packed) of text and icons that give none; unspecified unless provided. */
    public static final Local CONTENT_COLOR = new Local(TintColors.DEFAULT);
    /** The layout direction of the content; left to right unless provided. */
    public static final Local localLayoutDirection = new Local(LayoutDirection.Ltr);

    private CompositionLocals() {
    }

    /**
     * A value handed down a composition; consumed where no one provides it, it has its default.
     */
    public static final class Local {
        public final Object defaultValue;

        /**
         * Takes the default as a ready value, where Compose's compositionLocalOf takes a factory
         * that runs only when the default is needed.
         */
        public Local(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
