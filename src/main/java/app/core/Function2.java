/*
 * Bridges Kotlin's Function2 to combine: invoke defaults to combine, so a lambda that writes only
 * combine can still be called as a Kotlin function, while one that overrides invoke never reaches
 * combine.
 */
package app.core;

/**
 * A function of two arguments: the Kotlin {@code Function2} under the name the files use. The
 * composable lambdas name their method {@code combine}, the suspend lambdas {@code invoke};
 * callers call {@code invoke}, which falls through to {@code combine} where that is the one written.
 * It is generic so that the Kotlin files of this package, where it hides Kotlin's own, can name its
 * types.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {

    @Override
    default R invoke(P1 first, P2 second) {
        return combine(first, second);
    }

    /** The same call under another name; an implementer overrides one of the two. */
    default R combine(P1 first, P2 second) {
        // Reached only when neither method was overridden; the error appears at the first call.
        throw new UnsupportedOperationException("Function2 implements neither invoke nor combine");
    }
}
