/*
 * Pairs the two seek targets nearest a time. When one point fits both roles, both fields hold the
 * same target.
 */
package app.core;

/** The seek points around a time: the first at or before it, the second after it (or the same). */
public final class SeekTargets {
    public final SeekTarget first;
    public final SeekTarget second;

    public SeekTargets(SeekTarget first, SeekTarget second) {
        this.first = first;
        this.second = second;
    }
}
