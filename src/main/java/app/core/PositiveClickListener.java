/*
 * A dialog button listener that reads the chosen colour only at tap time and passes it to
 * callback.onColorPicked; which button was pressed is ignored.
 */
package app.core;

import android.content.DialogInterface;

/**
 * The OK button of the custom colour dialog: hands the colour chosen so far to the callback.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final QueryCallback callback;
    public final int kind;
    /**
     * A one-element array, so the colour can still change after this listener is made; onClick
     * reads element 0 when the tap happens.
     */
    public final int[] currentColor;

    public PositiveClickListener(QueryCallback callback, int kind, int[] currentColor) {
        this.callback = callback;
        this.kind = kind;
        this.currentColor = currentColor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onColorPicked(currentColor[0]);
    }
}
