/*
 * Keeps its shared state in an immutable StreamState that is swapped under lock. The exception is
 * the buffer list: every state shares it, and buffer appends to it in place. A caller opens a
 * substream with newSubstream, then drain replays every buffered call onto it and records it as
 * drained. canHedge decides from a state snapshot whether one more attempt is allowed.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;
import java.util.function.IntFunction;

/**
 * A call that may run as several hedged attempts: the calls made on it are buffered and replayed
 * onto each attempt's substream, and a new hedge starts after the policy's delay while the
 * attempts allowed are not used up.
 */
public final class RetryingStream {
    public final Object lock = new Object();
    public volatile StreamState state = StreamState.initial();
    public final Throttle throttle;
    public final ScheduledExecutorService scheduler;
    public final HedgingPolicy hedgingPolicy;
    /** Opens the stream of the attempt with the given index. */
    public final IntFunction<Substream.Stream> streams;
    /** The handle of the next hedge while one is scheduled. */
    public Object scheduledHedging;

    public RetryingStream(HedgingPolicy hedgingPolicy, Throttle throttle, ScheduledExecutorService scheduler,
            IntFunction<Substream.Stream> streams) {
        this.hedgingPolicy = hedgingPolicy;
        this.streams = streams;
        this.throttle = throttle;
        this.scheduler = scheduler;
    }

    /** Whether another hedge may start: no attempt has won and attempts remain. */
    public boolean canHedge(StreamState current) {
        // For example, with maxAttempts 3 a state with 2 attempts and no winner allows a hedge. At
        // 3 attempts it does not, and neither does a state with a winner, a cancelled call or a
        // frozen state.
        return current.winner == null && !current.cancelled && !current.frozen && current.attemptCount < hedgingPolicy.maxAttempts;
    }

    /** A new attempt's substream, numbered after the attempts made so far. */
    public Substream newSubstream() {
        // Indices start at 0, so after two attempts the new substream gets index 2.
        int index = state.attemptCount;
        return new Substream(streams.apply(index), index);
    }

    /** Buffers a call on the stream; it is replayed onto every substream drained later. */
    public void buffer(Consumer<Substream> call) {
        synchronized (lock) {
            state.buffer.add(call);
        }
    }

    /** Replays the buffered calls onto the substream, which then counts as drained. */
    public void drain(Substream substream) {
        List calls;
        int index = 0;
        // Loops because other threads may buffer calls while the earlier ones are replayed outside
        // the lock.
        while (true) {
            synchronized (lock) {
                StreamState current = state;
                // The substream is marked drained only when no call is left to replay, and that
                // check happens under the lock, so no new call can slip in between.
                if (index >= current.buffer.size()) {
                    List drained = new ArrayList(current.drained);
                    drained.add(substream);
                    Collection done = Collections.unmodifiableCollection(drained);
                    state = new StreamState(current.buffer, done, current.activeHedges, current.winner, current.cancelled,
                            current.passThrough, current.frozen, current.attemptCount);
                    return;
                }
                // The buffer is copied under the lock, so the replay can iterate over the copy
                // while buffer keeps appending to the live list.
                calls = new ArrayList(current.buffer);
            }
            // The replay runs without the lock, so other threads can keep buffering meanwhile.
            // index carries over between passes, so each call is applied exactly once.
            for (; index < calls.size(); index++) {
                ((Consumer<Substream>) calls.get(index)).accept(substream);
            }
        }
    }

    /** How many attempts a call may make, and the delay between two hedges. */
    public static final class HedgingPolicy {
        public final int maxAttempts;
        public final long delayNanos;

        public HedgingPolicy(int maxAttempts, long delayNanos) {
            this.maxAttempts = maxAttempts;
            this.delayNanos = delayNanos;
        }
    }
}
