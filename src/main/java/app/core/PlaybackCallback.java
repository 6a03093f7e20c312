/*
 * Declares callbacks for a timed touch event, a seek to a time and a timed integer update.
 */
package app.core;

public interface PlaybackCallback {
    boolean onTouchEvent(TouchEventData event, long time) throws ProcessingException, DeliveryException, FormatMismatchException, InitializationException, WriteException, RenderingException;

    void onSeek(long time);

    void onTimedUpdate(int value, long time);
}
