// Stand-in for Compose UI's modifier materialization, which is not on the class path.
package app.core;

/**
 * Turns a modifier with composed elements into plain ones: these modifiers have none.
 */
public final class PathMotion {
    private PathMotion() {
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        // The modifier is returned as is, where Compose expands composed elements.
        return modifier;
    }
}
