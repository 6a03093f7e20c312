/*
 * Every method has a default, so implementers override only their own role's callbacks: type 0, a
 * no-op reset, and a swipeDismiss that returns false. The two sticker callbacks throw
 * UnsupportedOperationException naming the implementing class unless overridden, so a misrouted
 * page load fails at once.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

/**
 * The callbacks of a sticker catalogue page load and of a swipe-dismissable view, with a type tag
 * and a reset. Each implementer serves the roles it is made for; the others say they are not
 * supported.
 */
public interface Consumer2 {

    default int getType() {
        return 0;
    }

    default void reset() {
    }

    default boolean swipeDismiss(View view) {
        return false;
    }

    default void onStickersLoaded(ArrayList stickers, int count, PageCursor nextPage) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no sticker page");
    }

    default void onStickersError(Exception error) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no sticker error");
    }
}
