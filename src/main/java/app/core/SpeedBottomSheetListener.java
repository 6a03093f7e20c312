package app.core;

/**
 * Implemented by the activity that hosts a {@link SpeedBottomSheet}; the sheet and its confirm
 * button treat it as the EditStatusActivity whose clip speed they set.
 */
public interface SpeedBottomSheetListener {
}
