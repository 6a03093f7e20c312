/*
 * Holds only a final reference to its resolver, so that the result can reach the resolver later.
 */
package app.core;

/** Travels with a resolution result and leads back to the resolver that produced it. */
public final class ResolutionObserver {
    public final RetryingResolver resolver;

    public ResolutionObserver(RetryingResolver resolver) {
        this.resolver = resolver;
    }
}
