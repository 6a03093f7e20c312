/*
 * Reacts to global layout passes for one of two view kinds, picked by type. Type 0 asks a host
 * view to update its layout. Any other type treats the view as a tooltip: while its anchor is
 * absent or attached, it relayouts only when the anchor bounds are available and have changed.
 * Once the anchor is detached, it tries to resolve a new anchor from a recycler view and swaps it
 * in, moving the tint from the old anchor to the new one.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ViewGroup view;
    public final int type;

    public LayoutListener(ViewGroup v, int listenerType) {
        type = listenerType;
        view = v;
    }

    @Override
    public void onGlobalLayout() {
        switch (type) {
            case 0: {
                ((HostView) view).updateLayout();
                break;
            }
            default: {
                ToolTipView tipView = (ToolTipView) view;
                View anchor = tipView.anchorView;
                if (anchor == null || anchor.isAttachedToWindow()) {
                    Rect r = new Rect();
                    if (tipView.getAnchorBounds(r) && !r.equals(tipView.lastBounds)) {
                        tipView.requestLayout();
                        tipView.invalidate();
                    }
                } else {
                    View resolved = null;
                    if (tipView.targetResolver != null) {
                        RecyclerTarget targetRef = (RecyclerTarget) tipView.targetResolver;
                        resolved = LoggerRegistry.resolve(
                                (RecyclerView) targetRef.delegate, targetRef.mode);
                    }
                    if (resolved != null && resolved != tipView.anchorView) {
                        tipView.restoreTint();
                        tipView.anchorView = resolved;
                        tipView.applyTint();
                        tipView.requestLayout();
                        tipView.invalidate();
                    } else if (!tipView.pendingViews.isEmpty()) {
                        tipView.requestLayout();
                        tipView.invalidate();
                    }
                }
            }
        }
    }
}
