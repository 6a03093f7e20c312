/*
 * Couples a delta consumer with the end signal and state of one scroll. scrollBy hands each delta
 * to the list, while the mutex and flags order the scrolls of a scroll capture.
 */
package app.core;

/**
 * One scroll of a list: each delta goes to the list, and completion is told when the scroll ends.
 */
public final class ScrollSession {

    private final DeltaConsumer list;
    public final ScrollSignal completion;
    /** Runs the scrolls of a scroll capture one at a time. */
    public final PriorityMutex mutex = new PriorityMutex();
    /** True while a scroll capture scrolls the list. */
    public boolean isScrolling;
    /** True while a scroll capture request waits for its scroll. */
    public boolean hasPendingRequest;

    public ScrollSession(DeltaConsumer list, ScrollSignal completion) {
        this.list = list;
        this.completion = completion;
    }

    public void scrollBy(float delta) {
        // The delta is passed on as it is, with no clamping here, so the consumer decides how much
        // of it to use.
        list.invoke(delta);
    }
}
