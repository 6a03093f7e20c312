package app.core;

import android.view.View;

/**
 * Marks the objects that are told about changes of the views they watch.
 */
public interface ViewChangeListener {

    /**
     * Told that a layer view takes a new state; listeners that keep the editor's layers apply it
     * to the layer shown by the view, the others ignore it.
     */
    default void attachListener(View view, ViewState2 viewState2) {
    }
}
