/*
 * Drives a BackgroundSelection session through SignalObserver callbacks. onStart builds a session
 * when there is none or the old one was not retained, then offers null to its channel. onSignal
 * forwards each signal to the current session's channel. onSignalEnd cancels the session and, if
 * restartOnEnd is set, replaces it. bridge and transport are read each time a session is built.
 */
package app.core;

public final class MediaSession extends SignalObserver {

    public db1 bridge;
    public BinaryCombiner transport;
    public BackgroundSelection session;

    public MediaSession(boolean restartOnEnd) {
        super(restartOnEnd);
    }

    @Override
    public final void onStop() {
        BackgroundSelection session = this.session;
        if (session != null) {
            session.cancel();
        }
        BackgroundSelection session2 = this.session;
        if (session2 == null) {
            return;
        }
        session2.retained = false;
    }

    @Override
    public final void onStart() {
        BackgroundSelection session = this.session;
        // An unretained session is cancelled and dropped so a new one is built below, while a
        // retained one is kept and reused.
        if (session != null && !session.retained) {
            session.cancel();
            this.session = null;
        }
        if (this.session == null) {
            this.session = new BackgroundSelection(this.bridge, false, this.transport, this);
        }
        BackgroundSelection session2 = this.session;
        if (session2 != null) {
            ((SignalChannel) session2.channel).offer(null);
        }
        BackgroundSelection session3 = this.session;
        if (session3 == null) {
            return;
        }
        // The flag is cleared after each start, so a later onStart replaces this session unless it
        // is marked retained again.
        session3.retained = false;
    }

    @Override
    public final void onSignal(Signal signal) {
        super.onSignal(signal);
        BackgroundSelection session = this.session;
        if (session != null) {
            ((SignalChannel) session.channel).send(signal);
        }
    }

    @Override
    public final void onSignalEnd(Signal signal) {
        super.onSignalEnd(signal);
        BackgroundSelection session = this.session;
        if (session != null) {
            session.cancel();
        }
        // The replacement passes true as its second argument, whereas onStart passes false.
        if (this.restartOnEnd) {
            this.session = new BackgroundSelection(this.bridge, true, this.transport, this);
        }
    }
}
