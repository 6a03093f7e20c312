/*
 * Holds a replaceable drag state and an animation spec read once from a shared static at
 * construction.
 */
package app.core;

public final class GestureState2 {
    public final GestureAnimationSpec animationSpec;
    public DragState dragMutex;

    public GestureState2(DragState dragMutex) {
        this.dragMutex = dragMutex;
        this.animationSpec = androidx.compose.foundation.gestures.a.b;
    }
}
