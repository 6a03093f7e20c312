/*
 * Handles the two buttons of the background sheet: kind 1 closes the sheet as the user's own
 * choice, and any other kind retries loading the catalogue. A retry first hides the sheet's notice
 * and offline banner, then registers a new watch on the active "backgrounds" items, so the sheet's
 * catalogue callback gets a fresh result.
 */
package app.core;

import android.view.View;

/**
 * The clicks of the background sheet: kind 1 (the confirm button) closes the sheet, keeping the
 * background applied; kind 0 (retry) hides the notice and asks for the catalogue again.
 */
public final class BackgroundSheetClick implements View.OnClickListener {
    /**
     * The sheet whose fields and dismissal this listener drives; it must be non-null, because
     * every click reads it.
     */
    public final BackgroundBottomSheetFragment sheet;
    /**
     * Only the value 1 selects the confirm path; every other value, 0 included, runs the retry.
     */
    public final int kind;

    public BackgroundSheetClick(BackgroundBottomSheetFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The confirm path returns early, so it never touches the notice, the banner or the
        // catalogue watch.
        if (kind == 1) {
            // The flag is set before dismiss(), so code that runs during the dismissal can already
            // see that the user closed the sheet.
            sheet.dismissedByUser = true;
            sheet.dismiss();
            return;
        }
        // Both views are null-checked, because the sheet may not have these views at the moment of
        // the click.
        if (sheet.catalogNotice != null) {
            sheet.catalogNotice.setVisibility(View.GONE);
        }
        if (sheet.offlineBanner != null) {
            sheet.offlineBanner.setVisibility(View.GONE);
        }
        // The result goes to the same sheet through a CatalogCallback, so the sheet can show the
        // catalogue again or show the notices once more.
        AppHelper.observeActiveItems("backgrounds", new CallbackAdapter(5, new CatalogCallback(5, sheet)));
    }
}
