/*
 * By default each marker event goes to one handler, and every handler is empty. Touch start goes
 * to onMarkerPress, move to onMarkerDragTo, touch end to onMarkerDragEnd and focus to
 * onMarkerTouchUp. Left goes to onMarkerKeyMove, right to the int onMarkerMove and key up to
 * onSettled. Overriding an event method bypasses its handler.
 */
package app.core;

import com.brarolor.audiostatusmaker.view.MarkerView;

/**
 * Permission answers plus the events of a view-package {@link MarkerView}.
 *
 * <p>The marker calls the event methods (onMarkerTouchStart ... onMarkerKeyUp); by default they go
 * to WaveformBottomSheet's handler names, which are no-ops unless overridden. {@link AudioEditorCallbacks} routes
 * them to AudioEditorFragment's names instead.
 */
public interface PermissionCallbacks2 extends PermissionCallbacks {

    /** A finger went down on a marker at screen x. */
    default void onMarkerTouchStart(float x) {
        onMarkerPress(x);
    }

    /** The finger on the marker moved to screen x. */
    default void onMarkerMove(MarkerView marker, float x) {
        onMarkerDragTo(marker, x);
    }

    /** The finger left the marker. */
    default void onMarkerTouchEnd(MarkerView marker) {
        onMarkerDragEnd(marker);
    }

    /** The marker gained focus. */
    default void onMarkerFocus(MarkerView marker) {
        onMarkerTouchUp(marker);
    }

    /** D-pad left by step pixels. */
    default void onMarkerLeft(MarkerView marker, int step) {
        onMarkerKeyMove(marker, step);
    }

    /** D-pad right by step pixels. */
    default void onMarkerRight(MarkerView marker, int step) {
        // step is an int, so this calls the onMarkerMove(MarkerView, int) overload, not the float
        // one that the touch path uses; overriding the float one does not catch d-pad right.
        onMarkerMove(marker, step);
    }

    /** A key was released on the marker. */
    default void onMarkerKeyUp() {
        onSettled();
    }

    default void onMarkerPress(float x) {
    }

    default void onMarkerDragTo(MarkerView marker, float x) {
    }

    default void onMarkerDragEnd(MarkerView marker) {
    }

    default void onMarkerTouchUp(MarkerView marker) {
    }

    default void onMarkerKeyMove(MarkerView marker, int step) {
    }

    default void onMarkerMove(MarkerView marker, int step) {
    }

    default void onSettled() {
    }
}
