/*
 * Bundles a card's background drawable with its view, and forwards shadow padding straight to the
 * view's padding.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a card's look is applied through: its background drawable and the card view, whose
 * padding keeps the content inside the shadow.
 */
public final class CardDelegate {
    public final Drawable background;
    public final View cardView;

    public CardDelegate(Drawable background, View cardView) {
        this.background = background;
        this.cardView = cardView;
    }

    /**
     * The shadow insets become the view's own padding, so child content is laid out inside the
     * area that the shadow leaves free.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
