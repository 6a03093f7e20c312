/*
 * Bridges Kotlin's Function1 to three method names through chained defaults: invoke calls apply,
 * and apply calls layout. An implementer that overrides any one of them is reached from invoke,
 * and one that overrides invoke itself skips the chain.
 */
package app.core;

/**
 * A function of one argument: the Kotlin {@code Function1} under the name the files use. The
 * implementers name its one method {@code invoke}, {@code apply} or {@code layout}; callers call
 * {@code invoke}, which falls through to whichever name the implementer wrote. It is generic so
 * that the Kotlin files of this package, where it hides Kotlin's own, can name its types.
 */
public interface Function1<P, R> extends kotlin.jvm.functions.Function1<P, R> {

    @Override
    default R invoke(P value) {
        return apply(value);
    }

    /** The same call under another name; see the class comment. */
    default R apply(P value) {
        return layout(value);
    }

    /** The same call under a third name; an implementer overrides one of the three. */
    default R layout(P value) {
        // Reached only when none of the three methods was overridden, so the error appears at the
        // first call, not at compile time.
        throw new UnsupportedOperationException("Function1 implements none of invoke, apply, layout");
    }
}
