package app.core;

/**
 * A composable lambda kept under its key: calls with the composer and change flags go on to the
 * block it wraps, which takes two or three arguments.
 */
public class ComposableLambda implements Function2, kotlin.jvm.functions.Function3 {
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
        return ((kotlin.jvm.functions.Function2) block).invoke(first, second);
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        return ((kotlin.jvm.functions.Function3) block).invoke(first, second, third);
    }
}
