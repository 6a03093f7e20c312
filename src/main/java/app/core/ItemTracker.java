/*
 * Pairs a Scheduler with two initially empty hash sets for active and pending items.
 */
package app.core;

import java.util.HashSet;

public final class ItemTracker {

    public final HashSet activeItems = new HashSet();
    public final HashSet pendingItems = new HashSet();
    public final Scheduler scheduler;

    public ItemTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

}
