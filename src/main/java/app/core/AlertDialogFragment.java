/*
 * Shows an alert dialog that the user cannot dismiss without a button, with its theme, message and
 * button labels read from the fragment arguments. Both buttons go to one DialogClickHandler.
 * onAttach picks the ActivityResultListener, onCreateDialog passes it to the handler with the
 * activity and the parsed arguments, and onDetach drops it.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {
    public ActivityResultListener listener;
    public boolean stateSaved = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof ActivityResultListener) {
                this.listener = (ActivityResultListener) getParentFragment();
            }
            getParentFragment();
        }
        // This check runs after the parent fragment check, so a host activity that also implements
        // ActivityResultListener replaces the parent as the listener.
        if (context instanceof ActivityResultListener) {
            this.listener = (ActivityResultListener) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancelable is turned off on both the fragment and the dialog builder, so back presses
        // and outside taps do not dismiss the dialog.
        setCancelable(false);
        Bundle args = getArguments();
        ByteArrayPool builder = new ByteArrayPool(args);
        ActivityResultListener listener = this.listener;
        DialogClickHandler onClickListener = new DialogClickHandler();
        onClickListener.activity = getActivity();
        onClickListener.config = builder;
        onClickListener.callbacks = listener;
        Activity context = getActivity();
        // A theme of zero or less falls back to the builder without an explicit theme.
        int theme = builder.theme;
        return (theme > 0 ? new AlertDialog.Builder(context, theme) : new AlertDialog.Builder(context)).setCancelable(false).setPositiveButton((String) builder.positiveText, onClickListener).setNegativeButton((String) builder.negativeText, onClickListener).setMessage((String) builder.message).create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity or the parent after it is
        // detached.
        this.listener = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Set before the superclass call and never reset in this class.
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
