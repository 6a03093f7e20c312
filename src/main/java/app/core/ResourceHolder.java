/*
 * Closeable bundle of providers and a lock. close uses only sessionProvider, which must be set and
 * yield a SessionImpl, and closes that session.
 */
package app.core;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public Logger logger;
    public Provider dispatcherProvider;
    public Provider cacheProvider;
    public LockHandle lock;
    public Provider sessionProvider;
    public Provider contextProvider;

    @Override
    public final void close() {
        Provider provider = this.sessionProvider;
        ((SessionImpl) ((SessionHandle) provider.get())).close();
    }
}
