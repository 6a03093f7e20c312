/*
 * Shares one value among several owners by reference counting. of creates the first reference with
 * a count of one, and retain (also reached through cloneOrNull, copy and copyOf) adds another
 * reference to the same Shared record. Each close drops the count once, and when it reaches zero
 * the value is detached from the record and handed to the releaser outside any lock. Each
 * reference guards its own closed flag with its own monitor, while the count is guarded by the
 * Shared record's monitor, so copies may be closed from different threads.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.Closeable;

/**
 * A counted reference to a shared value, usually a bitmap: each copy holds one count, and when the
 * last copy is closed the value is freed through its releaser. A closed reference is not valid.
 */
public final class BitmapReference implements Closeable {
    // Frees a bitmap by recycling it, and any other closeable value by closing it.
    public static final Releaser releaser = value -> {
        // Bitmaps are checked first, since recycling frees their pixel memory; a value that is
        // neither a bitmap nor closeable is left alone.
        if (value instanceof Bitmap) {
            ((Bitmap) value).recycle();
        } else if (value instanceof Closeable) {
            // A failure to close is swallowed, so freeing never throws out of close().
            try {
                ((Closeable) value).close();
            } catch (Exception ignored) {}
        }
    };

    /** Frees a value once no reference holds it. */
    public interface Releaser {
        void release(Object value);
    }

    /** The value and its count, shared by every copy. */
    private static final class Shared {
        Object value;
        /**
         * Starts at one for the reference that of() creates.
         */
        int count = 1;
        final Releaser releaser;

        Shared(Object value, Releaser releaser) {
            this.value = value;
            this.releaser = releaser;
        }
    }

    private final Shared shared;
    private boolean closed;

    private BitmapReference(Shared shared) {
        this.shared = shared;
    }

    /** A first reference to value, freed by releaser; a null value gives null. */
    public static BitmapReference of(Object value, Object flags, Releaser releaser) {
        // A null value yields null rather than a reference, so callers must check the result.
        return value == null ? null : new BitmapReference(new Shared(value, releaser));
    }

    public static boolean isValid(BitmapReference reference) {
        return reference != null && reference.isValid();
    }

    /** A new copy of a valid reference, else null. */
    public static BitmapReference cloneOrNull(Object reference) {
        // Anything that is not a valid reference, including null and closed references, gives null
        // instead of the exception that retain would throw.
        return reference instanceof BitmapReference && ((BitmapReference) reference).isValid()
                ? ((BitmapReference) reference).retain() : null;
    }

    public static BitmapReference copy(BitmapReference reference) {
        return cloneOrNull(reference);
    }

    public static BitmapReference copyOf(BitmapReference reference) {
        return cloneOrNull(reference);
    }

    public static void closeSafely(BitmapReference reference) {
        if (reference != null) {
            reference.close();
        }
    }

    public static void release(BitmapReference reference) {
        closeSafely(reference);
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    /** The value; it must not be read after close. */
    public synchronized Object get() {
        if (closed) {
            throw new IllegalStateException("reference already closed");
        }
        return shared.value;
    }

    public Bitmap getBitmap() {
        return (Bitmap) get();
    }

    /** Another reference to the same value, with its own count. */
    public synchronized BitmapReference retain() {
        // Copying a closed reference is refused, since its count was already given back and the
        // value may already be freed.
        if (closed) {
            throw new IllegalStateException("reference already closed");
        }
        synchronized (shared) {
            shared.count++;
        }
        return new BitmapReference(shared);
    }

    @Override
    public void close() {
        // Setting closed under this reference's lock makes a second close return early, so each
        // reference drops the shared count at most once; e.g. two copies give count 2, closing one
        // leaves 1, and closing that same one again changes nothing.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        Object toFree = null;
        synchronized (shared) {
            shared.count--;
            // Only the close that brings the count to zero frees the value, and the field is
            // cleared so the record no longer holds it.
            if (shared.count == 0) {
                toFree = shared.value;
                shared.value = null;
            }
        }
        // The releaser runs after the lock is dropped, so a slow recycle or close does not block
        // other references; with a null releaser nothing is called.
        if (toFree != null && shared.releaser != null) {
            shared.releaser.release(toFree);
        }
    }
}
