/*
 * Pairs an App Check token cache in memory with the storage that keeps the token between runs.
 */
package app.core;

import android.content.Context;

/**
 * The App Check client of one app instance: the token it holds now and the storage the token
 * is kept in between runs.
 */
public final class AppCheckClient {
    public final TokenStorage storage;
    /**
     * Null until a token is cached.
     */
    public AppCheckToken cachedToken;

    public AppCheckClient(Context context, String persistenceKey) {
        // The storage is tied to the given persistence key, so each key has its own stored token.
        this.storage = new TokenStorage(context, persistenceKey);
    }
}
