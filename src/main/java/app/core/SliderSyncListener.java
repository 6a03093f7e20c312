/*
 * Rebuilds the dialog's colour from all three sliders whenever any one of them changes, so it does
 * not matter which slider fired. The single-element arrays are shared with the rest of the dialog.
 * updating is a reentrancy flag, and hsv and currentColor hold the working colour. Each accepted
 * change updates the colour, then the preview, then the hex text, in that order.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

/**
 * Keeps the custom colour dialog in step when a hue, saturation or brightness slider moves: the
 * colour, its preview and its hex text. updating stops the hex watcher from echoing the change.
 */
public final class SliderSyncListener implements Slider.OnChangeListener {
    public final boolean[] updating;
    public final float[] hsv;
    public final Slider hue;
    public final Slider saturation;
    public final Slider brightness;
    public final int[] currentColor;
    public final View preview;
    public final TextInputEditText hexText;

    public SliderSyncListener(boolean[] updating, float[] hsv, Slider hue, Slider saturation, Slider brightness,
            int[] currentColor, View preview, TextInputEditText hexText) {
        this.updating = updating;
        this.hsv = hsv;
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.currentColor = currentColor;
        this.preview = preview;
        this.hexText = hexText;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // A change that arrives while updating is set comes from the dialog's own syncing and is
        // dropped, which prevents a loop between the sliders and the text.
        if (updating[0]) {
            return;
        }
        hsv[0] = hue.getValue();
        // The saturation and brightness sliders run from 0 to 100 while HSV wants 0 to 1, so they
        // are divided by 100; hue is passed unscaled.
        hsv[1] = saturation.getValue() / 100.0f;
        hsv[2] = brightness.getValue() / 100.0f;
        // Alpha is fixed at 255, so the resulting colour is always opaque.
        currentColor[0] = Color.HSVToColor(255, hsv);
        preview.setBackgroundColor(currentColor[0]);
        // The flag brackets setText because text watchers run synchronously inside setText, so the
        // hex watcher sees the flag set and does not feed the value back.
        updating[0] = true;
        // The mask drops the alpha byte, so opaque 0xFFFF8000 shows as FF8000; %06X pads the value
        // to six upper-case hex digits.
        hexText.setText(String.format(Locale.US, "%06X", 0xFFFFFF & currentColor[0]));
        updating[0] = false;
    }
}
