package app.core;

/**
 * The screen that the transform sheet moves, turns and sizes items of (the editor).
 */
public interface TransformBottomSheetListener {
}
