/*
 * Pairs a per-key lock with the count of threads using it.
 */
package app.core;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock shared by all threads that work on one key, with the count of threads that hold or wait
 * for it; the entry leaves its map when the count drops to zero.
 */
public final class KeyedLock {
    /**
     * A ReentrantLock, so a holder may lock again but must unlock as many times as it locked.
     */
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
