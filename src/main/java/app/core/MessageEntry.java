/*
 * Holds a message's content beside the continuation to resume; both are final and set once. As
 * with any CancellableContinuation, the waiter can be cancelled before it is resumed.
 */
package app.core;

import kotlinx.coroutines.CancellableContinuation;

/**
 * A message on show: its content and the caller waiting for how it ended, which is resumed with
 * a {@link MessageResult} once the message is dismissed or its action is taken.
 */
public final class MessageEntry {
    public final Content content;
    public final CancellableContinuation<Object> waiter;

    public MessageEntry(Content content, CancellableContinuation<Object> waiter) {
        this.content = content;
        this.waiter = waiter;
    }

    /** What a message shows: the label of its action, null when it has none. */
    public static final class Content {
        public final String actionLabel;

        public Content(String actionLabel) {
            this.actionLabel = actionLabel;
        }
    }
}
