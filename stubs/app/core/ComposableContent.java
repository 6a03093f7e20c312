// Stand-in for the Compose runtime's composable lambda that takes content, which is not on the class path.
package app.core;

/**
 * A composable lambda that takes content of its own, called with that content, the composer and
 * the change flags.
 */
public class ComposableContent extends ComposableLambda {

    public ComposableContent(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
