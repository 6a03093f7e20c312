/*
 * One listener works for any button, because it ignores which button fired and only dismisses.
 */
package app.core;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public DismissClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
