/*
 * Lets an implementer override any one of three method names to produce a value, through defaults
 * that chain create to get and get to provide.
 */
package app.core;

/**
 * Makes or supplies one value on demand (a component, a service, a task). Implementers name the
 * method {@code create}, {@code get} or {@code provide}; each name falls through to the next, so
 * whichever one an implementer wrote answers all three.
 */
public interface ResultProvider {

    default Object create() {
        return get();
    }

    default Object get() {
        return provide();
    }

    default Object provide() {
        // This is the end of the chain, reached only when neither get nor provide is overridden.
        throw new UnsupportedOperationException("ResultProvider implements none of its names");
    }
}
