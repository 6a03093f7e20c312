/*
 * Integer scroll state. value starts at 0, max starts at Integer.MAX_VALUE, which sets no limit,
 * and remainder carries the fractional part of a scroll.
 */
package app.core;

/**
 * A scroll position in whole pixels from 0 to max; the part of a scroll that did not make a
 * whole pixel is kept as the remainder for the next one.
 */
public class ScrollLimiter {
    public final IntStateHolder value = new IntStateHolder(0);
    public final IntStateHolder max = new IntStateHolder(Integer.MAX_VALUE);
    public float remainder;
}
