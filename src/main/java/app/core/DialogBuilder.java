/*
 * Wraps AlertDialog.Builder with fluent setters whose button labels are always the platform OK and
 * Cancel strings. The dismiss listener waits in params and is handed to the builder only inside
 * create.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog with a title, a content view, OK and Cancel buttons and a dismiss
 * listener (kept in params until create).
 */
public final class DialogBuilder {
    /**
     * params can be changed at any time before create; a later change does not reach dialogs that
     * were already created.
     */
    public final Params params = new Params();
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public DialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        // The label is always android.R.string.ok; only the listener is up to the caller.
        builder.setPositiveButton(android.R.string.ok, listener);
        return this;
    }

    /** A Cancel button; a null listener only closes the dialog. */
    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    public AlertDialog create() {
        // Each create builds a new dialog with the listener held at that moment, and a null
        // listener leaves the dialog without one.
        builder.setOnDismissListener(params.dismissListener);
        return builder.create();
    }

    /** What the dialog is made with beside the builder's own settings. */
    public static final class Params {
        public DialogInterface.OnDismissListener dismissListener;
    }
}
