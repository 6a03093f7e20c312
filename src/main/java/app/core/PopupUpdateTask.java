/*
 * Carries every view it touches, so it can be posted and rerun; the one-element array is shared
 * state that records across runs whether the popup is already up.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the editor's hint popup below its anchor, on the UI thread. The first run shows it and
 * sets shown[0]; later runs only move it to where the anchor now is. Nothing happens once the
 * activity is finishing or the anchor has left the window.
 */
public final class PopupUpdateTask implements Runnable {
    public final EditStatusUiTask owner;
    public final boolean[] shown;
    public final PopupWindow popup;
    public final View anchorView;
    public final View contentView;
    public final TextView titleView;
    public final View footerView;

    public PopupUpdateTask(EditStatusUiTask owner, boolean[] shown, PopupWindow popup, View anchorView, View contentView, TextView titleView, View footerView) {
        this.owner = owner;
        this.shown = shown;
        this.popup = popup;
        this.anchorView = anchorView;
        this.contentView = contentView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    @Override
    public void run() {
        if (owner.activity.isFinishing() || owner.activity.isDestroyed() || !anchorView.isAttachedToWindow()) {
            return;
        }
        // Made visible on every run, before the popup is shown or moved, so views hidden elsewhere
        // reappear.
        titleView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // The array is read and set without locking, so every run must stay on one thread.
        if (!shown[0]) {
            shown[0] = true;
            popup.showAsDropDown(anchorView);
        } else {
            // A width and height of -1 keep the popup's current size, so this only repositions it.
            popup.update(anchorView, -1, -1);
        }
    }
}
