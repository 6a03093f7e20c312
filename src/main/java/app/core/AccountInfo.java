package app.core;

import android.view.Choreographer;

import java.util.ArrayDeque;

/**
 * Small records and holders of the app:
 * <ul>
 * <li>the purchase attribution that is stored for a buyer ({@link #accountId}, {@link #email},
 * {@link #displayName}, also read as {@link #first}, {@link #second}, {@link #third});</li>
 * <li>the save parameters of a trimmed clip ({@link #x} the range in seconds, {@link #y} the
 * extension, {@link #H} the source path);</li>
 * <li>the frame scheduler of a frame source: the main thread's choreographer and the callback
 * that it posts;</li>
 * <li>a pool of reusable objects ({@link #acquire()}, {@link #release(Object)}).</li>
 * </ul>
 */
public final class AccountInfo {

    /** A load error that is reported and never retried. */
    public static final RetryDecision NO_RETRY = new RetryDecision(2, -9223372036854775807L);

    // Purchase attribution.
    public Object accountId;
    public Object email;
    public Object displayName;
    public Object first;
    public Object second;
    public Object third;

    // Save parameters.
    public double[] x;
    public String y;
    public String H;

    /** The holder that a frame task reaches its handler through. */
    public Object holder;

    // Frame scheduling.
    public Object choreographer;
    public Object frameCallback;

    private final ArrayDeque<Object> pool = new ArrayDeque<>();

    public AccountInfo() {
    }

    /** The frame scheduler of the frame source: frames come from this thread's choreographer. */
    public AccountInfo(Object frameSource) {
        this.frameCallback = frameSource;
        this.choreographer = Choreographer.getInstance();
    }

    /** A pooled object, or null when the pool is empty. */
    public synchronized Object acquire() {
        return pool.pollFirst();
    }

    /** Puts the object back into the pool. */
    public synchronized void release(Object object) {
        if (object != null) {
            pool.addFirst(object);
        }
    }

    /** Empties the pool. */
    public synchronized void release() {
        pool.clear();
    }
}
