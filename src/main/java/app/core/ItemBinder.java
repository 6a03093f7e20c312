/*
 * Its one method throws unless overridden, so every implementation must supply bindItem.
 */
package app.core;

import android.view.View;

/**
 * Applies a state to the editor item that a view shows.
 */
public interface ItemBinder {

    default void bindItem(View view, ItemState state) {
        throw new UnsupportedOperationException(getClass().getName() + " binds no items");
    }
}
