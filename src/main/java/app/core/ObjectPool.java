/*
 * A fixed-size, synchronized stack of spare objects; acquire and release share the object's lock,
 * so they can be called from any thread.
 */
package app.core;

/**
 * A pool of reusable objects that keeps up to maxPoolSize of them; acquire takes the last one
 * released, or null when the pool is empty.
 */
public final class ObjectPool {
    private final Object[] pool;
    private int size;

    public ObjectPool(int maxPoolSize) {
        // A pool that can hold nothing is refused at construction.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        Object instance = pool[--size];
        // Clears the slot so that the pool stops referencing an object it has handed out.
        pool[size] = null;
        return instance;
    }

    /** Keeps the object for reuse; false when the pool is full. */
    public synchronized boolean release(Object instance) {
        // A linear search refuses an object that is already pooled, which would otherwise be
        // handed out twice.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When the pool is full the object is not kept, and the caller simply drops it.
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
