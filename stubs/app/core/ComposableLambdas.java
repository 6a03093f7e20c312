// Stand-in for the Compose runtime's composable lambda factory, which is not on the class path.
package app.core;

/**
 * Makes the {@link ComposableBlock} of a block under its key. Nothing is remembered between
 * compositions in this build, so each call wraps the block anew.
 */
public final class ComposableLambdas {

    private ComposableLambdas() {
    }

    public static ComposableBlock remember(int key, Object block, Object composer) {
        return new ComposableBlock(key, block, true);
    }

    public static ComposableBlock rememberLambda(int key, Object block, Object composer) {
        return new ComposableBlock(key, block, true);
    }
}
