/*
 * Whichever button was pressed, the click closes the sheet through dismissSafely; the dialog and
 * button arguments are ignored.
 */
package app.core;

import android.content.DialogInterface;

/**
 * OK on WaveformBottomSheet's final permission error: closes the sheet.
 */
public final class AlertOkListener implements DialogInterface.OnClickListener {

    public final WaveformBottomSheet sheet;
    public final int kind;

    public AlertOkListener(WaveformBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sheet.dismissSafely();
    }
}
