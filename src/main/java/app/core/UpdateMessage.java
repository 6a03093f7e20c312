/*
 * Immutable carrier of a new playlist. The holders list is stored as given, not copied, so later
 * changes to it show through.
 */
package app.core;

import java.util.ArrayList;

/**
 * A new playlist handed to the player's thread: its sources, the shuffle order, the item to start
 * at and the position there.
 */
public final class UpdateMessage {
    public final ArrayList holders;
    public final RandomShuffle shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public UpdateMessage(ArrayList holders, RandomShuffle shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
