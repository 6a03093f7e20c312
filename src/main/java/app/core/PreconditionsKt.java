/*
 * Static helpers that each always throw the named exception with the given message;
 * failIllegalStateNothing is declared to return Void, so a call to it can sit where a value is
 * expected.
 */
package app.core;

public abstract class PreconditionsKt {
    public static final void failIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static final Void failIllegalStateNothing(String message) {
        throw new IllegalStateException(message);
    }

    public static final void failIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
