package app.core;

/**
 * Hands out sign-in tokens; each change of the signed-in user's token moves the token counter on,
 * so that a token fetched before the change can be told apart. It keeps the sign-in token source
 * once it is available, and the listener it registers on that source.
 */
public final class AuthTokenProvider {
    public int tokenCounter;
    public InternalTokenSource tokenSource;
    public TokenListener listener;

    public synchronized void onTokenChanged() {
        tokenCounter++;
    }
}
