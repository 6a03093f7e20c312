// Stand-in for the Compose runtime's composable lambda, which is not on the class path.
package app.core;

/**
 * A composable lambda kept under its key: calls with the composer and change flags go on to the
 * block it wraps, which takes two, three or four arguments.
 */
public class ComposableLambda implements Function2, kotlin.jvm.functions.Function3, kotlin.jvm.functions.Function4,
        ContentHost {
    public final int key;
    public final Object block;
    public final boolean tracked;

    public ComposableLambda(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Calls the block directly and tracks no recompose scope, unlike the Compose runtime's
        // lambda.
        return ((kotlin.jvm.functions.Function2) block).invoke(first, second);
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        return ((kotlin.jvm.functions.Function3) block).invoke(first, second, third);
    }

    @Override
    public Object invoke(Object first, Object second, Object third, Object fourth) {
        return ((kotlin.jvm.functions.Function4) block).invoke(first, second, third, fourth);
    }
}
