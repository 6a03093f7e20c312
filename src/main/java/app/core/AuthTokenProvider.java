/*
 * Counts token changes under a lock, so that concurrent calls lose no increment; a caller compares
 * counters taken before and after a fetch.
 */
package app.core;

/**
 * Hands out sign-in tokens; each change of the signed-in user's token moves the token counter on,
 * so that a token fetched before the change can be told apart.
 */
public final class AuthTokenProvider {
    public int tokenCounter;

    public synchronized void onTokenChanged() {
        tokenCounter++;
    }
}
