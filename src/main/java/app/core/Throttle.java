/*
 * A throttle starts full, with tokens equal to the maximum.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Retry throttling: retries and hedges are allowed only while the token count stays above the
 * threshold (half of the maximum).
 */
public final class Throttle {
    public final int maxTokens;
    public final int threshold;
    public final AtomicInteger tokens;

    public Throttle(int maxTokens) {
        this.maxTokens = maxTokens;
        // Integer division rounds down, so a maximum of 10 gives a threshold of 5 and a maximum of
        // 7 gives 3.
        this.threshold = maxTokens / 2;
        this.tokens = new AtomicInteger(maxTokens);
    }
}
