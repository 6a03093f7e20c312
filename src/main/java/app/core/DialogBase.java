/*
 * Hosts a fragment inside a Dialog. onGetLayoutInflater creates the dialog so the view is inflated
 * against its context, onActivityCreated installs that view and the listeners, onStart and onStop
 * show and hide the dialog, and onDestroyView dismisses and drops it. All dismissal paths share
 * the dismissed flag, so a dialog dismissal and a fragment removal do not set each other off
 * twice. show adds the fragment through a transaction, dismiss removes it, and the short-named
 * methods only forward to the long ones.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment shown in its own dialog, as the app's sheets and editor dialogs use it: the
 * fragment's view becomes the dialog's content, the dialog shows while the fragment is started,
 * and dismissing either removes both.
 *
 * <p>The dialog is kept in {@link #dialog} and, under its short name, in {@link #N0}.
 */
public class DialogBase extends BaseFragment implements DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    public Dialog dialog;
    public Dialog N0;
    /**
     * style and theme are read only when the dialog is built, in onGetLayoutInflater and
     * onCreateDialog, so a later change does not affect the current dialog.
     */
    public int style;
    public int theme;
    public boolean cancelable = true;
    /**
     * When false, no dialog is created and the fragment acts as a plain fragment with the normal
     * inflater.
     */
    public boolean showsDialog = true;
    /**
     * Set once dismissal starts, so dismissInternal and onDismiss do their work only once; show
     * and onStart clear it again.
     */
    public boolean dismissed;
    /**
     * Set by show and cleared by dismissInternal.
     */
    public boolean shownByMe;
    /** Told when the dialog is dismissed; the fragment itself unless replaced. */
    public DialogInterface.OnDismissListener dismissListener = this;

    /** Style 0 normal, 1 no title, 2 no frame, 3 no input; a theme of 0 keeps the default. */
    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /** setStyle under its short name. */
    public final void H0(int style, int theme) {
        setStyle(style, theme);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // A dialog that already exists is updated at once; otherwise onActivityCreated copies the
        // value when it sets the dialog up.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** Keeps the fragment across configuration changes. */
    public final void retainInstance() {
        setRetainInstance(true);
    }

    /** retainInstance() under its short name. */
    public final void C0() {
        retainInstance();
    }

    public final Resources resources() {
        return getResources();
    }

    /** getResources() under its short name. */
    public final Resources S() {
        return getResources();
    }

    /** Shows no dialog when the fragment has a container of its own. */
    public final void prepareSheet() {
        // A fragment added without a container has id 0, so only such a fragment gets a dialog,
        // and any other id embeds it in its container.
        showsDialog = getId() == 0;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Called from onGetLayoutInflater; a subclass may override it to build a different dialog.
        return new AppCompatDialog(requireContext(), theme);
    }

    /** Adds the fragment to the manager under the tag; the dialog shows once it starts. */
    public void show(FragmentManager manager, String tag) {
        show(new FragmentHostManager(manager), tag);
    }

    public void show(FragmentHostManager manager, String tag) {
        // Clearing dismissed lets a fragment shown again after a dismissal be dismissed once more.
        dismissed = false;
        shownByMe = true;
        TransactionRecord transaction = new TransactionRecord(manager);
        // Queues this fragment under the tag on a record for the manager and commits it; nothing
        // shows until the fragment reaches onStart.
        transaction.addOperation(0, this, tag, 1);
        transaction.commit(false);
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    /** dismiss() under its short name. */
    public final void K0() {
        dismiss();
    }

    /** dismissInternal under its short name. */
    public final void F0(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }

    /**
     * Dismisses the dialog, unless the call comes from its own dismissal, and removes the fragment.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        // This guard makes repeated calls do nothing, including the onDismiss callback that the
        // dismiss below could cause.
        if (dismissed) {
            return;
        }
        dismissed = true;
        shownByMe = false;
        if (dialog != null) {
            // The listener is removed first, so dialog.dismiss() below does not call back into
            // onDismiss.
            dialog.setOnDismissListener(null);
            // When the call comes from onDismiss, the dialog is already going away, so it is not
            // dismissed a second time.
            if (!fromOnDismiss) {
                dialog.dismiss();
            }
        }
        // A fragment that is not yet added, or is already removed, has no manager, so only the
        // dialog is closed.
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        if (manager != null) {
            // State loss is allowed only for a dismissal started by the dialog, because a dialog
            // can be dismissed after the activity has saved its state.
            if (allowStateLoss) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                manager.beginTransaction().remove(this).commit();
            }
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Without a dialog the normal inflater is kept, and the fragment's view goes into its
        // container.
        if (!showsDialog) {
            return inflater;
        }
        // Creating the dialog here, before the view is inflated, lets the view be inflated with
        // the dialog's themed context.
        dialog = onCreateDialog(savedInstanceState);
        N0 = dialog;
        // Window features have to be requested before content is set, and content is set later, in
        // onActivityCreated.
        if (style == 1 || style == 2 || style == 3) {
            dialog.requestWindowFeature(1);
        }
        return inflater.cloneInContext(dialog.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog there is nothing to wire up.
        if (dialog == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            // A view that already has a parent cannot become the dialog's content, so an embedded
            // fragment fails here.
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            dialog.setContentView(view);
        }
        if (getActivity() != null) {
            dialog.setOwnerActivity(getActivity());
        }
        dialog.setCancelable(cancelable);
        // Cancellation always comes back to this fragment, while dismissal goes to
        // dismissListener, which a caller may replace before this runs.
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(dismissListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            // Starting again clears dismissed, so a dialog shown again can be dismissed normally.
            dismissed = false;
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            // hide keeps the dialog and its window, so onStart can show the same dialog again.
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            // The dialog is marked dismissed and loses its listener first, so tearing it down does
            // not start a second fragment removal.
            dismissed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            // Both references are cleared, and the next onGetLayoutInflater builds a new dialog.
            dialog = null;
            N0 = null;
        }
    }

    /**
     * Cancelling needs no action here; the dismissal that follows a cancel arrives through
     * onDismiss.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // A dismissal from the dialog itself, such as back or a button, arrives with dismissed
        // still false, so the fragment is removed with state loss allowed and the dialog is not
        // dismissed again.
        if (!dismissed) {
            dismissInternal(true, true);
        }
    }
}
