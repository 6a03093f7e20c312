/*
 * Pairs a view with the item DTO and item type that AnimationManager plays on it.
 */
package app.core;

import android.view.View;

/**
 * One item to animate: its view, its DTO (which holds the animation) and its kind.
 */
public final class AnimationTarget {
    public final View view;
    public final BaseItemDTO item;
    public final ItemType type;

    public AnimationTarget(View view, BaseItemDTO item, ItemType type) {
        this.view = view;
        this.item = item;
        this.type = type;
    }
}
