/*
 * Mutable per-playback metrics state: a SessionRegistry created with it, three pending-update
 * slots that start null, and a list of registered request and callback pairs.
 */
package app.core;

import java.util.ArrayList;

/**
 * The media metrics of a playback: the session ids of its periods and the format changes not
 * yet reported, one per track kind; it also keeps the event requests registered with it and the
 * callbacks that wait for their answers.
 */
public final class PlaybackMetrics {
    public final SessionRegistry sessionRegistry = new SessionRegistry();
    public Holder pendingVideoUpdate;
    public Holder pendingAudioUpdate;
    public Holder pendingTextUpdate;
    public final ArrayList<Object[]> registrations = new ArrayList<>();

    /** Registers request; callback is told when it is answered. */
    public synchronized void register(EventRequest request, CaptureCallback callback) {
        // The method's lock serializes concurrent registrations. Each entry is a two-element array
        // with the request at index 0 and the callback at index 1.
        registrations.add(new Object[]{request, callback});
    }
}
