/*
 * Builds the chosen animation from both adapters' selected items and the sheet's intensity,
 * durations and delay, then acts through the sheet's listener, which must be the editor activity
 * or null. Previewing hides the dialog, plays the animation, restores the item's own animation and
 * posts a timed callback that brings the sheet back. Applying cancels that callback, writes the
 * animation and dismisses the sheet.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.brarolor.audiostatusmaker.editor.EditStatusActivity;

/**
 * The animation sheet's buttons. Kind 0 previews the chosen animation on the item: the sheet
 * hides, the animation plays on the item, which keeps its own animation, and once it has run
 * the sheet comes back. Kind 1 applies the chosen animation (none when no preset is chosen) and
 * closes the sheet.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final AnimationBottomSheet sheet;
    public final int kind;

    public SheetClickListener(AnimationBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AnimationBottomSheet sheet = this.sheet;
        AnimationDTO chosen = AnimationBottomSheet.buildAnimation(
                sheet.inAdapter != null ? sheet.inAdapter.getSelectedItem() : null,
                sheet.outAdapter != null ? sheet.outAdapter.getSelectedItem() : null,
                sheet.intensity, sheet.inDuration, sheet.outDuration, sheet.inStartDelay);
        EditStatusActivity activity = (EditStatusActivity) sheet.listener;
        if (kind == 0) {
            // There is nothing to preview without a chosen animation, an editor or an item id.
            if (chosen == null || activity == null || sheet.viewId == null) {
                return;
            }
            // Drops an earlier preview's end callback, so that only the latest preview brings the
            // sheet back.
            sheet.cancelPendingCallback();
            sheet.hasChanges = true;
            sheet.previewRunning = true;
            Dialog dialog = sheet.dialog;
            if (dialog != null) {
                dialog.hide();
            }
            // The player reads the phases when it starts, so the item gets its own animation back
            // at once and the preview changes nothing that is kept.
            PhotoEditor editor = activity.editSession.editor;
            BaseItemDTO item = editor.findItem(sheet.viewId);
            AnimationDTO own = item != null ? item.getAnimation() : null;
            editor.setAnimation(sheet.viewId, chosen);
            editor.playAnimation(sheet.viewId, 0L);
            editor.setAnimation(sheet.viewId, own);
            Runnable end = sheet::notifyListenerIfNeeded;
            // Kept so that cancelPendingCallback can remove the posted end before it fires.
            sheet.pendingCallback = new PendingCallback(end, null);
            // The delay is the whole run of the chosen animation, as totalDuration works it out.
            sheet.handler.postDelayed(end, AnimationBottomSheet.totalDuration(chosen));
            return;
        }
        // Stops any pending preview end before the animation is applied and the sheet is
        // dismissed.
        sheet.cancelPendingCallback();
        // Without an editor or an item id nothing is written, but the sheet still closes.
        if (activity != null && sheet.viewId != null) {
            activity.editSession.editor.setAnimation(sheet.viewId, chosen);
        }
        sheet.applied = true;
        sheet.dismiss();
    }
}
