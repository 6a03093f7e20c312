/*
 * Holds an ordered list of loaders, a kind number and the ThrowablePool shared for collecting
 * their failures.
 */
package app.core;

import java.util.List;

/**
 * Several loaders for one model tried in turn; failures are kept in the throwable pool.
 */
public final class CompositeLoader implements Loader {
    public final List<?> loaders;
    public final int kind;
    public final ThrowablePool pool;

    public CompositeLoader(List<?> loaders, int kind, ThrowablePool pool) {
        this.loaders = loaders;
        this.kind = kind;
        this.pool = pool;
    }
}
