/*
 * Holds the shared row and item limit value.
 */
package app.core;

/**
 * Limits shared by the queries and the session steps. The callers read {@link #DEFAULT}, the value
 * that stands for "no limit given".
 */
public final class Limits {
    /** No limit: every row or item. */
    public static final int DEFAULT = Integer.MAX_VALUE;

    /**
     * Only holds a constant, so it is never made.
     */
    private Limits() {
    }
}
