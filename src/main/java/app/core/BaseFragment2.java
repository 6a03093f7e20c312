/*
 * Routes the short-named hooks of BaseDialogFragment (p0 and n0) to plainly named methods that the
 * editor dialogs override, and exposes show as J0. onAttach first attaches with the context. When
 * a subclass has set superCalled, it attaches a second time with the activity.
 */
package app.core;

/**
 * Base of the editor dialogs (AudioEditorFragment, WaveformEditFragment, the font picker): a
 * {@link BaseDialogFragment} with the hooks those dialogs override under their own names.
 */
public class BaseFragment2 extends BaseDialogFragment {

    /**
     * Set by a subclass's onAttach(Activity) that does not call its super method; the attach is
     * then completed here, so the fragment's own check of the super call passes.
     */
    public boolean superCalled;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // This runs only when a subclass set superCalled before this point and the fragment
        // already has an activity. If either is missing, only the context attach takes place.
        if (superCalled && getActivity() != null) {
            super.onAttach(getActivity());
        }
    }

    /** onSaveInstanceState without the bundle; the arguments carry what is kept. */
    public void onSaveInstanceState() {
    }

    @Override
    public void p0(android.os.Bundle outState) {
        super.p0(outState);
        // The base class saves first, so the subclass's no-argument hook runs after that work is
        // done.
        onSaveInstanceState();
    }

    /** onRequestPermissionsResult under the name WaveformEditFragment overrides. */
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void n0(int requestCode, String[] permissions, int[] grantResults) {
        // The base class's n0 is not called, so the subclass hook alone handles the permission
        // result.
        onPermissionsResult(requestCode, permissions, grantResults);
    }

    /** show under its short name. */
    public void J0(androidx.fragment.app.FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
