package app.core;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

/**
 * Keeps one of the animation sheet's times in step with its slider and shows it in the label:
 * kind 0 the entrance duration, 1 the exit duration, 2 the entrance start delay (all in ms).
 */
public final class DurationChangeListener implements Slider.OnChangeListener {
    public final AnimationBottomSheet sheet;
    public final TextView label;
    public final int kind;

    public DurationChangeListener(AnimationBottomSheet sheet, TextView label, int kind) {
        this.sheet = sheet;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        long ms = (long) value;
        switch (kind) {
            case 0:
                sheet.inDuration = ms;
                break;
            case 1:
                sheet.outDuration = ms;
                break;
            default:
                sheet.inStartDelay = ms;
                break;
        }
        label.setText(sheet.formatDuration(ms));
        if (fromUser) {
            sheet.hasChanges = true;
        }
    }
}
