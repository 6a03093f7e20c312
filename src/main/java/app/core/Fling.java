/*
 * Immutable holder of the TransformableState that a fling acts on; nothing here applies the
 * velocity itself.
 */
package app.core;

import androidx.compose.foundation.gestures.TransformableState;

/**
 * A fling on a transformable element: the state that the fling's velocity is applied to.
 */
public final class Fling {

    public final TransformableState transformableState;

    public Fling(TransformableState transformableState) {
        this.transformableState = transformableState;
    }
}
