/*
 * Holds one shared ComposableBlock whose lambda casts its first argument to ComposableLambda and
 * invokes it with the composer and the change flags.
 */
package app.core;

/**
 * The content used when a caller gives none: it composes the content it is handed.
 */
public final class DefaultComposables {
    public static final ComposableBlock content = new ComposableBlock(-1, (kotlin.jvm.functions.Function3) (inner, composer, changed) -> ((ComposableLambda) inner).invoke(composer, changed), false);

    private DefaultComposables() {
    }
}
