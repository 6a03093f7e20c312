/*
 * One process-wide instance, reached through the static random field, owns a single
 * java.util.Random that all callers share.
 */
package app.core;

import java.util.Random;

/**
 * The app's shared source of random numbers.
 */
public final class RandomSource {
    public static final RandomSource random = new RandomSource();

    /**
     * Unseeded, so its sequence differs from run to run.
     */
    private final Random generator = new Random();

    private RandomSource() {
    }

    public Random generator() {
        return generator;
    }
}
