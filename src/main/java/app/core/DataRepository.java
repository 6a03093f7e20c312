/*
 * Built only through create, because the constructor is private. pending is a LinkedHashSet, so
 * appends keep their order, and the same array object added twice is kept once.
 */
package app.core;

import android.graphics.Typeface;

import java.nio.ByteBuffer;
import java.util.LinkedHashSet;

/**
 * The emoji metadata of a downloaded emoji font: the typeface that draws the emoji and the font's
 * file mapped into memory, where the metadata is read from. Data handed to it later waits in
 * pending, which is also the lock of those appends.
 */
public final class DataRepository {

    public final Typeface typeface;

    public final ByteBuffer buffer;

    /** Byte blocks appended and not yet taken, in the order they came. */
    public final LinkedHashSet pending = new LinkedHashSet();

    private DataRepository(Typeface typeface, ByteBuffer buffer) {
        this.typeface = typeface;
        this.buffer = buffer;
    }

    /** The metadata of the font file mapped into buffer, drawn with typeface. */
    public static DataRepository create(Typeface typeface, ByteBuffer buffer) {
        // A null typeface or buffer is rejected with NullPointerException before anything is
        // built.
        if (typeface == null || buffer == null) {
            throw new NullPointerException("typeface and font buffer are required");
        }
        // duplicate shares the bytes but gives this object its own position and limit, so reading
        // it does not move the caller's buffer.
        return new DataRepository(typeface, buffer.duplicate());
    }

    /** Adds a block of bytes to the pending ones; callers hold the pending set's lock. */
    @SuppressWarnings("unchecked")
    public static void append(DataRepository repository, byte[] bytes) {
        repository.pending.add(bytes);
    }
}
