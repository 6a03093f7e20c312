/*
 * One listener class serves three buttons of the sheet; which action it takes is fixed by the kind
 * given at construction.
 */
package app.core;

import android.view.View;

/**
 * The clicks of {@link FilterBottomSheet}, by kind: 0 shows the looks tab, 1 the adjust tab, and
 * 2 confirms: the treatment is applied and the sheet closes.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final FilterBottomSheet sheet;
    public final int kind;

    public FilterClickListener(FilterBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                sheet.setTabSelected(true);
                return;
            case 1:
                sheet.setTabSelected(false);
                return;
            // Any kind other than 0 or 1 lands here, so an unknown kind confirms too; the filters
            // are applied before the sheet is dismissed.
            default:
                sheet.applyFilters();
                sheet.dismiss();
                return;
        }
    }
}
