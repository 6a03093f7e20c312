/*
 * Keeps the position and its upper limit as state. The limit starts at Float.MAX_VALUE, so the
 * position is unbounded until the limit is set.
 */
package app.core;

/**
 * A scroll position from 0 to max.
 */
public class ScrollBounds {
    public final FloatStateHolder value = new FloatStateHolder(0f);
    public final FloatStateHolder max = new FloatStateHolder(Float.MAX_VALUE);
}
