package app.core;

public final class Counter {
    public int value;
    public boolean active;
    public int limit;
    public int count;
    // The limit that a DispatchTask of kind 6 raises (an AtomicMax).
    public Object holder;

    /**
     * Only count is updated under the lock. The other fields have no synchronization.
     */
    public final synchronized void increment() {
        this.count++;
    }
}
