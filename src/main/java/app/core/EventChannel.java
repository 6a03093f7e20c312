/*
 * Queues events for coroutine receivers. offer either hands an event straight to a suspended
 * receiver or appends it to the queue, and receive takes from the queue or suspends. All state is
 * guarded by the channel's monitor, and continuations are resumed only after leaving it. Closing
 * stops offers and fails a waiting receiver, but queued events can still be received.
 */
package app.core;

import java.util.ArrayDeque;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * An unbounded queue of events that can be closed; offer answers the event when taken, a
 * ClosedResult once closed. As an event sink, send offers the event. A receiver waits for the next
 * event when none is queued.
 */
public final class EventChannel implements EventSink {
    private final ArrayDeque<Object> events = new ArrayDeque<>();
    private boolean closed;
    private Throwable cause;
    /** The receiver waiting for the next event, or null. */
    private Continuation<Object> waiter;

    public Object offer(Object event) {
        Continuation<Object> receiver;
        synchronized (this) {
            // After close, every offer returns a ClosedResult carrying the close cause, and the
            // event is dropped.
            if (closed) {
                return new ClosedResult(cause);
            }
            receiver = waiter;
            // The waiter is cleared before it is resumed, so the same receiver is never resumed
            // twice.
            waiter = null;
            if (receiver == null) {
                events.add(event);
                return event;
            }
        }
        // A waiting receiver takes the event directly, resumed outside the lock.
        receiver.resumeWith(event);
        return event;
    }

    /**
     * The next event. When none is queued the continuation waits for the next offer and the
     * suspended marker is answered; a closed, empty channel fails with its cause, or with
     * ChannelClosedException when it closed normally.
     */
    @SuppressWarnings("unchecked")
    public synchronized Object receive(Continuation<?> continuation) {
        // Queued events are drained even after close, so nothing offered before close is lost.
        if (!events.isEmpty()) {
            return events.poll();
        }
        if (closed) {
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            // A checked cause is wrapped in IllegalStateException; a null cause means a normal
            // close.
            throw cause != null ? new IllegalStateException(cause)
                    : new ChannelClosedException("Channel was closed");
        }
        // Resumed through the continuation's dispatcher, not on the thread that offers.
        waiter = IntrinsicsKt.intercepted((Continuation<Object>) continuation);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public void send(Object event) {
        offer(event);
    }

    /** The next event, or null when there is none. */
    public synchronized Object poll() {
        return events.poll();
    }

    /** Closes the channel; a waiting receiver fails with the cause, or ChannelClosedException. */
    public void close(Throwable cause) {
        Continuation<Object> receiver;
        synchronized (this) {
            this.closed = true;
            this.cause = cause;
            receiver = waiter;
            waiter = null;
        }
        // Only a receiver that was already waiting is failed here; a later receive on an empty
        // queue throws at once.
        if (receiver != null) {
            receiver.resumeWith(ResultKt.createFailure(
                    cause != null ? cause : new ChannelClosedException("Channel was closed")));
        }
    }
}
