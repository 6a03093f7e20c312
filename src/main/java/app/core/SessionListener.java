/*
 * The callback contract a playback session uses to report new segments and other changes.
 */
package app.core;

/**
 * Told when a playback session gains a segment or otherwise changes.
 */
public interface SessionListener {

    void onSegmentAdded();

    void onSessionChanged(Object session);
}
