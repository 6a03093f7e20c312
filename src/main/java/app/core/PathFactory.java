/*
 * Each create call gives a fresh empty Path; the constructor is private.
 */
package app.core;

import android.graphics.Path;

/**
 * A path to draw, made empty by create().
 */
public final class PathFactory {
    public final Path path = new Path();

    private PathFactory() {
    }

    public static PathFactory create() {
        return new PathFactory();
    }
}
