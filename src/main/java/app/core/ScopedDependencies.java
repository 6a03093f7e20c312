/*
 * Holds a Mailbox and a context composed with the main immediate dispatcher. The context is
 * checked with Checks.checkNotNull before use.
 */
package app.core;

public final class ScopedDependencies {
    public final Mailbox preferences;
    public final Identifiable coroutineContext;

    public ScopedDependencies(Mailbox preferences, Identifiable context) {
        Checks.checkNotNull("context", context);
        this.preferences = preferences;
        TaskDispatcher dispatcher = DispatcherProvider.DEFAULT;
        // Stores the composed context, not the argument itself.
        this.coroutineContext = context.compose(DispatcherHolder.MAIN.immediate);
    }
}
