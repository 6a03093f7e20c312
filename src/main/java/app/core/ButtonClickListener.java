/*
 * One click handler serves two screens. The constructor used sets exactly one of sheet and
 * textDialog, and kind picks the action. Text-dialog clicks are handled first and return; every
 * other click goes to the waveform sheet's switch.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.brarolor.audiostatusmaker.R;

/**
 * WaveformBottomSheet's buttons: 0 closes the sheet; 1 confirms, stopping playback and leaving
 * the chosen range in seconds in the sheet's arguments before it closes; 2 plays or pauses from
 * the start marker; 3 and 4 go to the start or end marker, seeking there while playing.
 *
 * <p>AddTextDialog's buttons: 0 submits the text (new unless a font was passed for editing); 1
 * shows or hides the colour picker.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final WaveformBottomSheet sheet;
    public final int kind;
    public final AddTextDialog textDialog;

    public ButtonClickListener(WaveformBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
        this.textDialog = null;
    }

    public ButtonClickListener(AddTextDialog textDialog, int kind) {
        this.sheet = null;
        this.kind = kind;
        this.textDialog = textDialog;
    }

    @Override
    public void onClick(View view) {
        if (textDialog != null) {
            if (kind == 0) {
                Bundle args = textDialog.arguments;
                // A null arguments bundle and a missing font name both count as new text; only a
                // font name that is present marks an edit.
                textDialog.submitText(args == null || args.getString("extra_font_name") == null);
            } else {
                View picker = textDialog.colorPicker;
                // Toggles between VISIBLE and GONE, so an INVISIBLE picker becomes VISIBLE.
                picker.setVisibility(picker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            return;
        }
        WaveformBottomSheet sheet = this.sheet;
        switch (kind) {
            case 0:
                sheet.dismissSafely();
                return;
            case 1: {
                if (sheet.isPlaying) {
                    sheet.pausePlayback();
                }
                BaseBundle args = sheet.getArguments();
                // Without arguments the range is not saved, but the sheet still closes.
                if (args != null) {
                    double[] range = sheet.getPlaybackRange();
                    // The keys carry the package prefix, so whoever reads the result must use
                    // exactly these strings.
                    args.putDouble("com.brarolor.audiostatusmaker.startPos", range[0]);
                    args.putDouble("com.brarolor.audiostatusmaker.endPos", range[1]);
                }
                sheet.dismissSafely();
                return;
            }
            case 2:
                sheet.startPlayback(sheet.startFrame);
                return;
            default: {
                // Every kind other than 0 to 2 lands here. Kind 3 targets the start marker, and
                // any other value, 4 included, targets the end marker.
                boolean toStart = kind == 3;
                if (sheet.isPlaying && sheet.mediaPlayer != null) {
                    // While playing, the player seeks to the marker's time, which the waveform
                    // converts from the marker's pixel position. Otherwise the view scrolls to the
                    // marker and the player is left alone.
                    sheet.mediaPlayer.seekTo(sheet.waveform.pixelsToMillisecs(toStart ? sheet.startFrame : sheet.endFrame));
                } else if (toStart) {
                    sheet.scrollToStart();
                } else {
                    sheet.scrollToEnd();
                }
                // If refreshing the views fails, the general audio error is shown and the
                // exception goes to the error reporter, so it never escapes the click.
                try {
                    sheet.updateViews();
                } catch (Exception e) {
                    sheet.showError(R.string.general_audio_error, false);
                    sheet.errorReporter.report(e);
                }
                return;
            }
        }
    }
}
