/*
 * Turns a user's move of the strength slider into a strength from 0 to 1, stores it on the sheet
 * and its filter state, and reapplies the filters.
 */
package app.core;

import com.google.android.material.slider.Slider;

/**
 * The strength slider of {@link FilterBottomSheet} (kind 1): the slider is in percent; a move by
 * the user sets the preset's strength, shows it and applies the treatment.
 */
public final class SliderListener implements Slider.OnChangeListener {
    public final FilterBottomSheet sheet;
    public final int kind;

    public SliderListener(FilterBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Moves made by code are ignored, so setting the slider's value never triggers
        // applyFilters.
        if (!fromUser) {
            return;
        }
        // Rounding first keeps the stored strength on whole percents: a value of 37.6 becomes 38,
        // and the strength becomes 0.38.
        int percent = Math.round(value);
        sheet.strength = percent / 100.0F;
        sheet.filterState.setStrength(sheet.strength);
        // The label may be absent, so it is checked before it is written; the strength is still
        // applied either way.
        if (sheet.strengthValue != null) {
            sheet.strengthValue.setText(FilterBottomSheet.formatPercent(percent));
        }
        sheet.applyFilters();
    }
}
