/*
 * Pairs an upstream with a coroutine context, both untyped and fixed once built; a null context
 * means that none was added.
 */
package app.core;

/**
 * How a flow is shared: the upstream flow to run and the coroutine context to run it in.
 */
public final class SharingConfig {
    public final Object upstream;
    public final Object context;

    public SharingConfig(Object upstream, Object context) {
        this.upstream = upstream;
        this.context = context;
    }
}
