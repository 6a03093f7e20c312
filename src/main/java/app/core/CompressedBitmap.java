/*
 * Wraps a held object as a Resource2 with a kind tag, and getSize reports its cost.
 */
package app.core;

/**
 * A decoded image resource: encoded bytes, or a drawable with its kind, or any other held object.
 */
public class CompressedBitmap implements Resource2 {
    public final int kind;
    public final Object data;

    public CompressedBitmap(Object data) {
        this(0, data);
    }

    public CompressedBitmap(byte[] bytes) {
        // The Object cast selects the two-argument constructor, so byte arrays get kind 0.
        this(0, (Object) bytes);
    }

    public CompressedBitmap(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public Object get() {
        return data;
    }

    /** The size in bytes of encoded data; 1 for anything else. */
    @Override
    public int getSize() {
        // A 2048-byte array reports 2048, and a drawable reports 1.
        return data instanceof byte[] ? ((byte[]) data).length : 1;
    }
}
