/*
 * Implementations change the given TextView in place; apply returns nothing.
 */
package app.core;

import android.widget.TextView;

/**
 * Styles the popup bubble a fast scroller shows beside its thumb.
 */
public interface PopupStyle {
    void apply(TextView popupView);
}
