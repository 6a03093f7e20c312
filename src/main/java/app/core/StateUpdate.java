/*
 * Carries one playback-info update. acks, discontinuity and reason start at 0 and false, and the
 * sender fills them in after construction.
 */
package app.core;

/**
 * An update of the player's playback info from its playback thread: the new info, how many
 * pending operations it acknowledges, and whether the position jumped and why.
 */
public final class StateUpdate {
    public final Object info;
    public int acks;
    public boolean discontinuity;
    public int reason;

    public StateUpdate(Object info) {
        this.info = info;
    }
}
