/*
 * Maps each event to a fixed list of handler names: touch start to two, move to three, end to two,
 * fling to three, draw to three, and each zoom to two. Every handler name is an empty default. An
 * implementation that overrides two names for the same event therefore runs both, in the order the
 * calls appear.
 */
package app.core;

/**
 * Receives the touch, fling, zoom and draw events of a {@link
 * com.brarolor.audiostatusmaker.view.WaveformView}.
 *
 * <p>The editors that listen name their handlers differently: the view calls the event methods
 * (waveformTouchStart ... onWaveformDraw), whose default bodies hand the event to every handler name
 * in use. Each handler name is a no-op by default, and each editor overrides the one set it names,
 * so an event reaches exactly one handler.
 */
public interface WaveformListener {

    /** A finger went down on the waveform at view x. */
    default void waveformTouchStart(float x) {
        // Both names run, one after the other; an editor overrides one of them, and the other
        // stays a no-op.
        onScrollStart(x);
        onWaveformDragStart(x);
    }

    /** The finger moved to view x. */
    default void waveformTouchMove(float x) {
        // Three move names in a fixed order; only the name an editor overrides does anything.
        onScroll(x);
        onScrollMove(x);
        onWaveformScroll(x);
    }

    /** The finger went up. */
    default void waveformTouchEnd() {
        onScrollEnd();
        onWaveformDragEnd();
    }

    /** The finger left with a horizontal velocity in pixels a second. */
    default void waveformFling(float velocityX) {
        // velocityX is passed to each fling name unchanged.
        onFling(velocityX);
        onScrollFling(velocityX);
        onWaveformFling(velocityX);
    }

    /** The view finished a draw; the editor may move the scroll on. */
    default void onWaveformDraw() {
        // onScrollTick is one of the draw names, so a scroll step can follow each completed draw.
        onWaveformLayout();
        onWaveformLaidOut();
        onScrollTick();
    }

    /** A spread pinch asks for the next zoom level. */
    default void waveformZoomIn() {
        // Zooming in also calls onScrollSettle, the name WaveformEditFragment2 uses for it;
        // overriding both names would zoom in twice.
        onZoomIn();
        onScrollSettle();
    }

    /** A closing pinch asks for the previous zoom level. */
    default void waveformZoomOut() {
        // Zooming out pairs onZoomOut with onZoomSettle in the same way; overriding both would act
        // twice.
        onZoomOut();
        onZoomSettle();
    }

    /**
     * The handler names below are empty by default, so every event method is safe to call on any
     * listener.
     */
    default void onScrollStart(float x) {
    }

    default void onWaveformDragStart(float x) {
    }

    default void onScroll(float x) {
    }

    default void onScrollMove(float x) {
    }

    default void onWaveformScroll(float x) {
    }

    default void onScrollEnd() {
    }

    default void onWaveformDragEnd() {
    }

    default void onFling(float velocityX) {
    }

    default void onScrollFling(float velocityX) {
    }

    default void onWaveformFling(float velocityX) {
    }

    default void onWaveformLayout() {
    }

    default void onWaveformLaidOut() {
    }

    default void onScrollTick() {
    }

    default void onZoomIn() {
    }

    default void onZoomOut() {
    }

    /** WaveformEditFragment2's name for zooming in. */
    default void onScrollSettle() {
    }

    /** WaveformEditFragment2's name for zooming out. */
    default void onZoomSettle() {
    }
}
