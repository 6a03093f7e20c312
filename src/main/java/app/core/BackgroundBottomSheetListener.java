package app.core;

/**
 * The screen that opens the background sheet: it is told of the background picked there and of
 * the sheet being dismissed (the editor implements this).
 */
public interface BackgroundBottomSheetListener {
}
