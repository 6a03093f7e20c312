/*
 * Pairs a mutable item list with an index into it; callers move position, which stays at -1 until
 * they do.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * How far one track got through its items: the position of the next item, -1 before it started.
 */
public final class TrackProgress {
    public final List<Object> items = new ArrayList<>();
    public int position = -1;
}
