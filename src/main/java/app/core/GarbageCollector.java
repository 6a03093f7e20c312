/*
 * Holds the LRU delegate given at construction, but the field is typed Object, so using it as an
 * LruDelegate needs a cast back.
 */
package app.core;

/**
 * Runs the garbage collection of the local cache through its delegate, which knows the policy.
 */
public final class GarbageCollector {
    public final Object delegate;

    public GarbageCollector(LruDelegate delegate) {
        this.delegate = delegate;
    }
}
