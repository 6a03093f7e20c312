package app.core;

/**
 * The editor's properties sheet. The app knows it only by its type: the screen log names the
 * sheet when it is shown or closed; no screen of this build opens it.
 */
public abstract class PropertiesBottomSheet extends BaseBottomSheetFragment {
}
