/*
 * A single-method callback. Its list is raw, so the element type is not checked.
 */
package app.core;

import java.util.List;

/**
 * Receives the song cards of a catalogue load, sorted.
 */
public interface CatalogListener {

    void onCatalogLoaded(List cards);
}
