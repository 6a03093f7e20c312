package app.core;

/**
 * The editor's shapes sheet. The app knows it only by its type: the screen log names the
 * sheet when it is shown or closed; no screen of this build opens it.
 */
public abstract class ShapeBottomSheet extends BaseBottomSheetFragment {
}
