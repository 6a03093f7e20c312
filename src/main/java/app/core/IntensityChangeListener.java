/*
 * Writes each slider value into the sheet's intensity field as the slider moves.
 */
package app.core;

import com.google.android.material.slider.Slider;

/**
 * Keeps the animation sheet's intensity (kind 0) in step with its slider; a move by the user marks
 * the sheet changed.
 */
public final class IntensityChangeListener implements Slider.OnChangeListener {
    public final AnimationBottomSheet sheet;
    public final int kind;

    public IntensityChangeListener(AnimationBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        sheet.intensity = value;
        // Changes made in code, such as setting the slider's value, update intensity without
        // marking the sheet changed.
        if (fromUser) {
            sheet.hasChanges = true;
        }
    }
}
