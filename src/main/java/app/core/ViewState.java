/*
 * Pairs a dropdown's label with the view it opens; toggle flips only the target's visibility.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * A dropdown field: its text view and the view it opens, shown or hidden by a tap
 * ({@link ClickDispatcher} action 6).
 */
public final class ViewState {
    public final TextView textView;
    public final View targetView;

    public ViewState(TextView textView, View targetView) {
        this.textView = textView;
        this.targetView = targetView;
    }

    public void toggle() {
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE;
        // VISIBLE becomes GONE.
        targetView.setVisibility(targetView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
