/*
 * Adapts the generic onSuccess callback to onImageLoaded, so an implementer writes only that one
 * method.
 */
package app.core;

/**
 * Takes the value that an asynchronous load succeeded with; as a success listener of a pending
 * result it gets that result.
 */
public interface SnapshotSource extends SuccessListener {
    void onImageLoaded(Object value);

    @Override
    default void onSuccess(Object result) {
        onImageLoaded(result);
    }
}
