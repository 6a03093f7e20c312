/*
 * Mutable holder for two Range values, both null until assigned.
 */
package app.core;

public final class RangePair {
    public Range first;
    public Range second;
}
