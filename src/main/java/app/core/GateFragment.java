package app.core;

/**
 * The premium gate as a fragment. The app knows it only by its type: the screen log names the
 * gate when it is shown or closed; this build shows the gate as a dialog ({@link GateDialog}).
 */
public abstract class GateFragment extends BaseFragment {
}
