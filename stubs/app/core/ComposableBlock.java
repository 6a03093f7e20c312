// Stand-in for the Compose runtime's composable lambda of a content block, which is not on the class path.
package app.core;

/**
 * A composable lambda that is a block of content, called with the composer and the change flags,
 * or with a scope first.
 */
public class ComposableBlock extends ComposableContent {

    public ComposableBlock(int key, Object block, boolean tracked) {
        super(key, block, tracked);
    }
}
