/*
 * The one method gets the window index, period id and load info for the new format.
 */
package app.core;

/**
 * Told when the format of the media that a period plays changes.
 */
public interface MediaEventListener {
    void onFormatChanged(int windowIndex, Object periodId, MediaLoadInfo loadInfo);
}
