package app.core;

import android.media.MediaPlayer;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;
import com.google.android.material.slider.Slider;

/**
 * Lets the player's volume follow VolumeBottomSheet's slider (kind 3), in percent; dismissing the
 * sheet without confirming restores the clip's volume.
 */
public final class ValueChangeListener implements Slider.OnChangeListener {

    public final VolumeBottomSheet sheet;
    public final int kind;

    public ValueChangeListener(VolumeBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (!fromUser || !(sheet.listener instanceof EditStatusActivity)) {
            return;
        }
        MediaPlayer player = ((EditStatusActivity) sheet.listener).mediaPlayer;
        if (player != null) {
            player.setVolume(value * 0.01f, value * 0.01f);
        }
    }
}
