/*
 * One click-listener class serves three sheet buttons, with the action chosen by kind when the
 * listener is made.
 */
package app.core;

import android.view.View;

/**
 * The buttons of the sticker sheet: kind 0 retries the catalog load, kind 1 asks for a sticker of
 * the user's own, and kind 2 confirms the sticker picked last.
 */
public final class StickerSheetClickListener implements View.OnClickListener {
    public final StickerBottomSheet sheet;
    public final int kind;

    public StickerSheetClickListener(StickerBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A retry only calls showLoading on the sheet.
                sheet.showLoading();
                break;
            case 1:
                sheet.onUseCustomSticker();
                break;
            // Any kind other than 0 or 1 confirms. sheet.selectedSticker is read at click time, so
            // the latest pick is sent even if it changed after the listener was made.
            default:
                sheet.onStickerSelected(sheet.selectedSticker, true);
                break;
        }
    }
}
