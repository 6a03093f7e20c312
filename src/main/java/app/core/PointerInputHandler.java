package app.core;

/** A node that takes pointer events. */
public interface PointerInputHandler {

    /** Handles one pass of a pointer event within the node's packed bounds. */
    void startPlayback(PointerEventData event, PointerPass pass, long bounds);

    /** The pointer gesture under way was cancelled. */
    void onPointerCancel();

    /** Whether the node's semantics merge those of its children, so they act as one element. */
    boolean requiresPointerInput();

    /** How far beyond its bounds the node takes touches, packed per side. */
    long getTouchBoundsExpansion();

    /** Whether the node takes events of children that fall outside its bounds. */
    boolean isBuffering();

    /** Whether siblings under the pointer get the events too. */
    boolean isReady();

    /** The screen density changed. */
    void prepare();

    /** The view configuration changed; any gesture under way ends. */
    void release();
}
