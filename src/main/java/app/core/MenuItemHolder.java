/*
 * Ties a settings row view to its overflow menu; the constructor wires the click listener at once,
 * so every holder made is already clickable.
 */
package app.core;

import android.view.View;

/**
 * One row of a player's settings menu; a tap ({@link ClickDispatcher} action 16) opens its
 * options.
 */
public final class MenuItemHolder extends RecyclerViewHolder {
    public final OverflowMenu menu;

    public MenuItemHolder(OverflowMenu menu, View itemView) {
        super(itemView);
        this.menu = menu;
        itemView.setOnClickListener(new ClickDispatcher(16, this));
    }
}
