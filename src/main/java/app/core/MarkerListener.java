/*
 * Routes each marker event through a default method that calls two named hooks in a fixed order.
 * Every hook is empty by default, so an implementer overrides only the hooks it uses, and the
 * other call in each pair does nothing.
 */
package app.core;

import com.brarolor.audiostatusmaker.stableview.MarkerView;

/**
 * Listener of the stableview markers and waveform, as the two stableview editors implement it.
 *
 * <p>The marker calls the event methods (onTouchDown ... onRelease); their default bodies hand the
 * event to the handler names of WaveformEditFragment and of WaveformEditFragment2, which are no-ops
 * unless overridden, so each event reaches the one handler its editor names.
 */
public interface MarkerListener extends WaveformListener {

    /** A finger went down on a marker at screen x. */
    default void onTouchDown(float x) {
        // The drag-start hook runs before the zoom-start hook, and both get the same screen x.
        onMarkerDragStart(x);
        onZoomStart(x);
    }

    /** The finger on the marker moved to screen x. */
    default void onDrag(MarkerView marker, float x) {
        // Both drag hooks get the same marker and x, and onMarkerDrag always runs first.
        onMarkerDrag(marker, x);
        onMarkerDragMove(marker, x);
    }

    /** The finger left the marker. */
    default void onTouchRelease(MarkerView marker) {
        // onMarkerUp runs before onMarkerFocusLost for the same marker.
        onMarkerUp(marker);
        onMarkerFocusLost(marker);
    }

    /** The marker gained focus. */
    default void onFocused(MarkerView marker) {
        // Gaining focus calls onMarkerRelease first, then onMarkerFocus.
        onMarkerRelease(marker);
        onMarkerFocus(marker);
    }

    /** D-pad left: move the marker left by step pixels. */
    default void moveLeft(MarkerView marker, int step) {
        // step passes unchanged to both hooks; the default bodies do not check its sign or size.
        onMarkerMove(marker, step);
        onMarkerKeyMove(marker, step);
    }

    /** D-pad right: move the marker right by step pixels. */
    default void moveRight(MarkerView marker, int step) {
        // As with moveLeft, the same step goes to onMarkerAdjust and then to onMarkerNudge.
        onMarkerAdjust(marker, step);
        onMarkerNudge(marker, step);
    }

    /** A key was released on the marker. */
    default void onRelease() {
        // This event carries no marker, so its two hooks take no arguments.
        onScrollSettled();
        onMarkerKeyUp();
    }

    /**
     * The empty bodies below are what let an implementer leave any hook out without breaking the
     * paired calls above.
     */
    default void onMarkerDragStart(float x) {
    }

    default void onZoomStart(float x) {
    }

    default void onMarkerDrag(MarkerView marker, float x) {
    }

    default void onMarkerDragMove(MarkerView marker, float x) {
    }

    default void onMarkerUp(MarkerView marker) {
    }

    default void onMarkerFocusLost(MarkerView marker) {
    }

    default void onMarkerRelease(MarkerView marker) {
    }

    default void onMarkerFocus(MarkerView marker) {
    }

    default void onMarkerMove(MarkerView marker, int step) {
    }

    default void onMarkerKeyMove(MarkerView marker, int step) {
    }

    default void onMarkerAdjust(MarkerView marker, int step) {
    }

    default void onMarkerNudge(MarkerView marker, int step) {
    }

    default void onScrollSettled() {
    }

    default void onMarkerKeyUp() {
    }
}
