/*
 * A plain Android Dialog with a showing flag and a dismiss callback supplied at construction, for
 * code that decides itself when the dialog should be shown.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that hosts composed content. stateFlag says whether it is meant to be showing, and
 * onDismiss is what a dismiss request runs while it is.
 */
public class DialogHost extends Dialog {
    /**
     * One flag object per host, reached by reference, so other code can read or set showing.
     */
    public final ShowState stateFlag = new ShowState();
    public final Runnable onDismiss;

    public DialogHost(Context context, Runnable onDismiss) {
        super(context);
        this.onDismiss = onDismiss;
    }

    /** Whether the host is meant to be showing. */
    public static final class ShowState {
        public boolean showing;
    }
}
