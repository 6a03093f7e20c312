package app.core;

/**
 * A screen that hosts lists and sheets which hold it only weakly: the Tenor screens and the
 * editor.
 */
public interface ActivityHost {
}
