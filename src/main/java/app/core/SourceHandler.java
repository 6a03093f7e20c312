/*
 * A single callback that receives each event of a media source as a plain object.
 */
package app.core;

/**
 * Told about the events of a media source.
 */
public interface SourceHandler {
    void onSourceEvent(Object event);
}
