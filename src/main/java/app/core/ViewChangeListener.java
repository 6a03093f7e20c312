package app.core;

/**
 * Marks the objects that are told about changes of the views they watch.
 */
public interface ViewChangeListener {
}
