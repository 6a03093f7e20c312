/*
 * Turns each move of the slider by the user into an update of the sheet's filter state, then
 * updates the label and reapplies all filters.
 */
package app.core;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.util.Iterator;
import java.util.List;

/**
 * An adjustment slider of {@link FilterBottomSheet} (kind 1): the slider is in percent; a move by
 * the user replaces the treatment's entry of the type (a neutral value removes it), shows the
 * value and applies the treatment.
 */
public final class AdjustSliderListener implements Slider.OnChangeListener {
    public final FilterBottomSheet sheet;
    public final TextView valueText;
    public final FilterType type;
    public final int kind;

    public AdjustSliderListener(FilterBottomSheet sheet, TextView valueText, FilterType type, int kind) {
        this.sheet = sheet;
        this.valueText = valueText;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Changes made by code are ignored, so setting the slider never rewrites the state.
        if (!fromUser) {
            return;
        }
        // Example: 37.6 rounds to 38 percent, stored as the fraction 0.38.
        int percent = Math.round(value);
        float fraction = percent / 100.0F;
        List<FilterEntry> entries = (List<FilterEntry>) sheet.filterState.adjustments();
        Object options = null;
        // Removes every entry of this type and keeps the options of the last one, so duplicates
        // collapse into one entry; the list must allow removal.
        for (Iterator<FilterEntry> it = entries.iterator(); it.hasNext(); ) {
            FilterEntry entry = it.next();
            if (entry != null && entry.type() == type) {
                options = entry.options();
                it.remove();
            }
        }
        // This is an exact comparison, so a slider at the default leaves no entry for the type.
        if (fraction != type.defaultValue()) {
            sheet.filterState.addAdjustment(FilterEntry.create(type, fraction, options));
        }
        valueText.setText(FilterBottomSheet.formatAdjustValue(type, percent));
        sheet.applyFilters();
    }
}
