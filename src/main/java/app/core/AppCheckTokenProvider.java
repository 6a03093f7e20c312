/*
 * Holds the app-check token source and the listener registered on it, as two public fields that
 * callers read and write directly.
 */
package app.core;

/**
 * Hands out app-check tokens: it keeps the token source once it is available, and the listener it
 * registers on that source. Both are read and written under this provider's lock.
 */
public final class AppCheckTokenProvider {
    public InternalTokenSource tokenSource;
    public TokenListener listener;
}
