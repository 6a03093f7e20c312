/*
 * Turns each move of the speed slider by the user into a new playback speed on the editor's
 * MediaPlayer.
 */
package app.core;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.google.android.material.slider.Slider;

/**
 * Lets a playing player follow SpeedBottomSheet's slider (kind 2); the slider is in percent, so
 * 100 is normal speed. The speed is kept only when the sheet is confirmed.
 */
public final class SheetSliderListener implements Slider.OnChangeListener {

    public final SpeedBottomSheet sheet;
    public final int kind;

    public SheetSliderListener(SpeedBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Moves set by code, and sheets whose listener is not the editor, change nothing.
        if (!fromUser || !(sheet.listener instanceof EditStatusActivity)) {
            return;
        }
        MediaPlayer player = ((EditStatusActivity) sheet.listener).mediaPlayer;
        // A player that is null or not playing is left alone, and so is a value of 0 or below.
        if (player != null && player.isPlaying() && value > 0) {
            PlaybackParams params = new PlaybackParams();
            // Converts percent to a factor: 150 becomes 1.5, and 50 becomes 0.5.
            params.setSpeed(value * 0.01f);
            player.setPlaybackParams(params);
        }
    }
}
