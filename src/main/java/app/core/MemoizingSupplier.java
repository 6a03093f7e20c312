/*
 * Calls the wrapped Provider2 at most once and returns its first result on every later call. The
 * first get() runs the delegate under lock, caches the value, and swaps the delegate for the
 * ABSENT sentinel. After that, get() returns the cached value without locking.
 */
package app.core;

public final class MemoizingSupplier implements Provider2 {

    public final Object lock = new Object();

    public volatile Provider2 delegate;

    public Object value;

    public static final Sentinel ABSENT = new Sentinel(4);

    public MemoizingSupplier(Provider2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Provider2 delegate = this.delegate;

        // An unlocked first check avoids locking once the value is cached. The second check inside
        // the lock keeps two racing threads from both calling the delegate.
        if (delegate != ABSENT) {
            Object lock = this.lock;

            synchronized (lock) {
                delegate = this.delegate;

                if (delegate != ABSENT) {
                    Object value = delegate.get();

                    // value is written before the volatile delegate field. A thread that reads
                    // ABSENT is therefore guaranteed to also see the stored value.
                    this.value = value;
                    this.delegate = ABSENT;

                    return value;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object f;

        Object delegate = this.delegate;
        // After the first get(), this shows the cached result instead of the delegate.
        if (delegate == ABSENT) {
            f = "<supplier that returned " + this.value + ">";
        } else {
            f = delegate;
        }
        return new StringBuilder("Suppliers.memoize(").append(f).append(")").toString();
    }
}
