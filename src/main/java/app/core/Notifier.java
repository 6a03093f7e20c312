/*
 * A single callback with no arguments; the implementer works out what changed.
 */
package app.core;

/** Told when what it watches has changed. */
public interface Notifier {
    void notifyChanged();
}
