/*
 * A click handler bound to one chip and its category. It updates the picker's shared filter state,
 * then asks the picker to filter again.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * A tap on a category chip of the font picker: the chip's category becomes the filter (null is
 * "all"), only that chip shows as selected, and the font list is filtered again.
 */
public final class CategoryChipClickListener implements View.OnClickListener {
    public final FontPickerDialogFragment picker;
    public final FontCategory category;
    public final TextView chip;

    public CategoryChipClickListener(FontPickerDialogFragment picker, FontCategory category, TextView chip) {
        this.picker = picker;
        this.category = category;
        this.chip = chip;
    }

    @Override
    public void onClick(View view) {
        // Set before filterFonts, so the new filter pass uses this chip's category.
        picker.selectedCategory = category;
        // Compares by reference, so exactly the clicked chip is selected and every other chip is
        // cleared; each entry must be a TextView for the cast to work.
        for (Object other : picker.categoryChips) {
            ((TextView) other).setSelected(other == chip);
        }
        picker.filterFonts();
    }
}
