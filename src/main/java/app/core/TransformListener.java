/*
 * Callback with one method that receives the changed view and its ViewState2 after each gesture
 * step.
 */
package app.core;

import android.view.View;

/**
 * Told each time a gesture moves, scales or turns a canvas item, with the item's new state.
 */
public interface TransformListener {
    void notifyStateChanged(View view, ViewState2 state);
}
