/*
 * Turns player lifecycle callbacks into timestamps on a shared SessionTracker, each update made
 * under the tracker's lock and usually followed by a listener notification. recordStartTime opens
 * the session; segment, buffering and stop marks are ignored until startTimeMs differs from -1,
 * the value meaning unset. Times come from SystemClock.elapsedRealtime, so they are unaffected by
 * wall-clock changes, and most of the remaining callbacks are empty.
 */
package app.core;

import android.os.SystemClock;

import java.util.LinkedList;

public final class TimingListener implements PlayerEventListener, AudioEventListener, VideoEventListener, DrmEventListener, MetadataEventListener, StreamEventListener {
    public final Clock clock;
    public final SessionTracker session;

    public TimingListener(Clock clock, SessionTracker sessionMediaMetricsCollector) {
        this.clock = clock;
        this.session = sessionMediaMetricsCollector;
    }

    @Override
    public final void recordStartTime(LoadEvent loadEventInfo) {
        SessionTracker session = this.session;
        // The start time is overwritten on every call, even if a session was already running.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        synchronized (session.lock) {
            session.startTimeMs = elapsedRealtime;
            if (elapsedRealtime != -1L) {
                session.listener.onSessionChanged(session);
            }
        }
    }

    @Override
    public final void markLastSegmentEnded() {
        SessionTracker session = this.session;
        synchronized (session.lock) {
            if (session.startTimeMs != -1L) {
                LinkedList segments = session.segments;
                if (!segments.isEmpty()) {
                    Segment last = (Segment) segments.getLast();
                    // Only an open last segment, with endTimeMs still -1, is closed, so repeated
                    // calls keep the first end time.
                    if (last.endTimeMs == -1L) {
                        last.endTimeMs = SystemClock.elapsedRealtime();
                        session.listener.onSessionChanged(session);
                    }
                }
            }
        }
    }

    @Override
    public final void markStopped() {
        SessionTracker session = this.session;
        synchronized (session.lock) {
            // The stop time is set once per session, yet onSessionStopped is sent on every call,
            // even before a start.
            if (session.startTimeMs != -1L && session.stopTimeMs == -1L) {
                session.stopTimeMs = SystemClock.elapsedRealtime();
                session.listener.onSessionChanged(session);
            }
            session.listener.onSessionStopped();
        }
    }

    @Override
    public final void markSegmentStarted() {
        SessionTracker session = this.session;
        synchronized (session.lock) {
            if (session.startTimeMs != -1L) {
                // Each new segment is appended open with only its start time; segmentCount grows
                // alongside the list, and onSegmentAdded is sent before onSessionChanged.
                Segment segment = new Segment(session);
                segment.startTimeMs = SystemClock.elapsedRealtime();
                session.segments.add(segment);
                session.segmentCount += 1L;
                SessionListener listener = session.listener;
                listener.onSegmentAdded();
                listener.onSessionChanged(session);
            }
        }
    }

    @Override
    public final void recordBufferingEnd() {
        SessionTracker session = this.session;
        synchronized (session.lock) {
            if (session.startTimeMs != -1L) {
                // Unlike the other marks, this one updates silently without notifying the
                // listener.
                session.bufferingEndTimeMs = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void onSourceReady() {
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onStopped(PlaybackState state) {
        SessionTracker session = this.session;
        synchronized (session.lock) {
            // Playback stop and resume are forwarded under the lock without touching any
            // timestamp.
            session.listener.onPlaybackStopped();
        }
    }

    @Override
    public final void onStarted(PlaybackState state) {
    }

    @Override
    public final void onResumed(PlaybackState state) {
        SessionTracker session = this.session;
        synchronized (session.lock) {
            session.listener.onPlaybackResumed();
        }
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onEventEnd() {
    }

    @Override
    public final void onTrackChanged(TrackInfo trackInfo) {
    }

    @Override
    public final void onLog(ErrorInfo errorLogger, String log, String stackTrace) {
    }
}
