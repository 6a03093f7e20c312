package app.core;

/**
 * Implemented by the activity that hosts an {@link AnimationBottomSheet}; the sheet and its
 * buttons treat it as the EditStatusActivity whose item animations they set and restore.
 */
public interface AnimationBottomSheetListener {
}
