/*
 * The single shared empty ImmutableList2: size is always 0 and every get throws.
 */
package app.core;

/**
 * The shared empty {@link ImmutableList2}.
 */
public final class EmptyImmutableList extends ImmutableList2 {
    public static final EmptyImmutableList INSTANCE = new EmptyImmutableList();

    private EmptyImmutableList() {
    }

    @Override
    public Object get(int index) {
        // Every index, even 0, is out of range; the message reports the index against size 0.
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
