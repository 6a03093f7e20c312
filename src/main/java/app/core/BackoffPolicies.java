/*
 * Makes jittered exponential delays in nanoseconds. Each instance keeps its own next delay, so
 * separate retry loops don't share growth.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Exponential backoff for reconnects and retries: it starts at one second, grows 1.6 times per
 * attempt up to two minutes, and each delay is spread by up to 20% either way.
 */
public final class BackoffPolicies {
    private static final long INITIAL_NANOS = TimeUnit.SECONDS.toNanos(1);
    private static final long MAX_NANOS = TimeUnit.MINUTES.toNanos(2);
    private static final double MULTIPLIER = 1.6;
    private static final double JITTER = 0.2;

    private final Random random = new Random();
    /**
     * The centre of the next delay. It grows on each call and is never reset in this class.
     */
    private long nextNanos = INITIAL_NANOS;

    public static BackoffPolicies create() {
        return new BackoffPolicies();
    }

    /** The delay before the next attempt. */
    public long nextBackoffNanos() {
        // The jitter is based on the delay before growth. For example, the first call gives 1 s ±
        // 0.2 s and the second gives 1.6 s ± 0.32 s.
        long current = nextNanos;
        // The cap is applied to the stored value, so after about eleven calls the centre stays at
        // 120 s.
        nextNanos = Math.min((long) (current * MULTIPLIER), MAX_NANOS);
        // The spread is 20% of the current centre; at the cap it is ±24 s.
        double spread = JITTER * current;
        // nextDouble()*2-1 falls in [-1, 1), so the result stays within [0.8, 1.2) of the centre.
        return current + (long) ((random.nextDouble() * 2 - 1) * spread);
    }
}
