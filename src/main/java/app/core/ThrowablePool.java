/*
 * Hands out lists under a lock, reusing released lists before making new ones.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A pool of reusable lists that collect the failures of loaders.
 */
public final class ThrowablePool {
    private final ArrayDeque<List<Throwable>> lists = new ArrayDeque<>();

    public synchronized List<Throwable> acquire() {
        List<Throwable> list = lists.poll();
        return list != null ? list : new ArrayList<>();
    }

    public synchronized void release(List<Throwable> list) {
        // Clearing on release means acquire always returns an empty list. The most recently
        // released list is reused first.
        list.clear();
        lists.push(list);
    }
}
