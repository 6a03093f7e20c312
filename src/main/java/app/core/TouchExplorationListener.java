/*
 * Reacts to touch-exploration changes by setting the accessibility importance of the target view
 * in the ViewState owned by the wrapped Query2. Equality and hash delegate to the host, so
 * listeners wrapping equal hosts compare equal.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final Query2 host;

    public TouchExplorationListener(Query2 query2) {
        this.host = query2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.host.equals(((TouchExplorationListener) obj).host);
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        ViewState viewState = (ViewState) this.host.owner;
        TextView textView = viewState.textView;
        if (textView != null) {
            int inputType = textView.getInputType();
            // Nothing changes unless a text view is present and its input type is 0; any other
            // input type leaves the view as it is.
            if (inputType != 0) {
                return;
            }
            View view = viewState.targetView;
            int i = 1;
            // The value is View.IMPORTANT_FOR_ACCESSIBILITY_YES (1) when exploration is off and
            // IMPORTANT_FOR_ACCESSIBILITY_NO (2) when it is on.
            if (z) {
                i = 2;
            }
            WeakHashMap weakHashMap = ViewHelpers.cache;
            view.setImportantForAccessibility(i);
        }
    }
}
