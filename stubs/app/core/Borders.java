// Stand-in for Compose foundation's border modifier, which is not on the class path.
package app.core;

/**
 * A border around a node: width in dp, a packed colour and the shape of its corners.
 */
public final class Borders {
    private Borders() {
    }

    public static Modifier border(Modifier modifier, float width, long color, Shape shape) {
        return modifier.then(new Modifier.Border(width, color, shape));
    }
}
