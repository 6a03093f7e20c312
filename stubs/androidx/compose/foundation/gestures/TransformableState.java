// Stand-in for Compose foundation's TransformableState, which is not on the class path.
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

/**
 * A state that takes zoom, pan and rotation changes; panBy hands a pure pan on to transformBy.
 */
public interface TransformableState {

    /** Applies one change: a zoom factor, a pan offset and a rotation in degrees. */
    void transformBy(float zoomChange, Offset panChange, float rotationChange);

    /** Pans by the given offset, with no zoom and no rotation. */
    default void panBy(Offset offset) {
        transformBy(1.0f, offset, 0.0f);
    }
}
