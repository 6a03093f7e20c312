/*
 * Keeps Kotlin's COROUTINE_SUSPENDED value in a static field, read once when the class loads, so
 * Java code can compare results against it by identity.
 */
package app.core;

/**
 * The value a suspend function returns when it suspended: Kotlin's own marker, so the
 * coroutine machinery recognizes it.
 */
public final class CoroutineMarker {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineMarker() {
    }
}
