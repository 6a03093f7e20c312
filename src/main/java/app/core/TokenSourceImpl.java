/*
 * Keeps an ordered list of token listeners. addListener is synchronized and drops null, so the
 * list never holds a null entry.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of app-check tokens that tells its listeners of each new token.
 */
public class TokenSourceImpl implements InternalTokenSource {
    public final List<TokenListener> listeners = new ArrayList<>();

    public final synchronized void addListener(TokenListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }
}
