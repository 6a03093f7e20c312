/*
 * Declares playback control on top of BaseController: prepare, release, startPlayback with a
 * source, options and a start time in nanoseconds, and buffering, readiness and position queries.
 */
package app.core;

public interface PlaybackController extends BaseController {

    void prepare();

    void release();

    void startPlayback(MediaSource mediaSource, PlaybackOptions playbackOptions, long startTimeNanos);

    boolean isBuffering();

    boolean isReady();

    long getPosition();
}
