/*
 * Keeps the colour dialog's sliders in step with its hex field. The one-element arrays are shared
 * with the dialog's other listeners: currentColor and hsv hold the colour they all edit. updating
 * marks a programmatic change, so listeners do not feed each other's updates back.
 */
package app.core;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.slider.Slider;

/**
 * Reads a typed hex colour (six digits, an optional leading '#') in the custom colour dialog and
 * moves the sliders and the preview to it; other text is ignored until it is complete.
 */
public final class HexTextWatcher implements TextWatcher {
    public final boolean[] updating;
    public final int[] currentColor;
    public final float[] hsv;
    public final Slider hue;
    public final Slider saturation;
    public final Slider brightness;
    public final View preview;

    public HexTextWatcher(boolean[] updating, int[] currentColor, float[] hsv, Slider hue, Slider saturation,
            Slider brightness, View preview) {
        this.updating = updating;
        this.currentColor = currentColor;
        this.hsv = hsv;
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.preview = preview;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made while the shared flag is raised are ignored.
        if (updating[0]) {
            return;
        }
        String hex = s.toString().trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // After the '#' is stripped only six digits pass, so "#ff8800" and "ff8800" both work
        // while shorter or alpha forms are skipped.
        if (hex.length() != 6) {
            return;
        }
        int rgb;
        try {
            rgb = Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            // Text with non-hex characters is ignored rather than reported.
            return;
        }
        // Alpha is forced to opaque: "ff8800" becomes 0xFFFF8800.
        currentColor[0] = 0xFF000000 | rgb;
        Color.colorToHSV(currentColor[0], hsv);
        // Raised around the slider writes so that listeners sharing the flag skip them.
        updating[0] = true;
        // colorToHSV gives hue in degrees and saturation and value as 0 to 1, hence the factor 100
        // below. For example, 0xFFFF8800 gives hue 32, saturation 100 and brightness 100.
        hue.setValue(GlReadback.clamp(hsv[0], 360.0f));
        saturation.setValue(GlReadback.clamp(hsv[1] * 100.0f, 100.0f));
        brightness.setValue(GlReadback.clamp(hsv[2] * 100.0f, 100.0f));
        updating[0] = false;
        preview.setBackgroundColor(currentColor[0]);
    }
}
