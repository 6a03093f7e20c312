/*
 * Detects playback that stays suppressed too long, using the same logic for two player types. A
 * check counts as stuck when the player wants to play, its playback state is neither 1 nor 4, and
 * its suppression reason is neither 0 nor 1. The first check that sees a reason records the time
 * and schedules message 4 after intervalMs. A later check with the same reason, at least
 * intervalMs later, sends an error event. When the player is not stuck, pending is cleared and any
 * scheduled message is removed.
 */
package app.core;

import android.os.SystemClock;

public final class ThrottledTask {
    public final Object owner;
    public final int intervalMs;
    /**
     * True while a delayed message 4 is scheduled for lastState.
     */
    public boolean pending;
    public long lastTimeMs;
    public int lastState;

    public ThrottledTask(int intervalMs, Object owner) {
        this.owner = owner;
        this.intervalMs = intervalMs;
    }

    public void checkStuckPlayback() {
        PlayerContext context = (PlayerContext) owner;
        MessageHandler handler = (MessageHandler) context.handler;
        PlayerHolder player = (PlayerHolder) context.player;
        int state = player.getSuppressionReason();
        if (player.getPlayWhenReady() && player.getPlaybackState() != 1 && player.getPlaybackState() != 4 &&
            state != 0 && state != 1) {

            ElapsedClock clock = (ElapsedClock) context.clock;
            // getClass fails fast if the context has no clock. The time itself comes from
            // SystemClock.elapsedRealtime, which keeps counting through deep sleep.
            clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: intervalMs 2000 and reason 3 first seen at 10000 ms. A check at 11500 does
            // nothing, and a check at 12000 or later reports the error.
            if (pending && lastState == state) {
                // Same state for the whole interval: report a timeout error (code 1003).
                if (elapsedRealtime - lastTimeMs >= intervalMs) {
                    ListenerOwner listenerOwner = (ListenerOwner) context.listeners;
                    StuckPlayerError error = new StuckPlayerError(4, intervalMs);
                    listenerOwner.events.send(new ErrorEvent(2, error, 1003));
                }
            } else {
                // A new or changed reason restarts the timer and replaces any message already
                // queued.
                pending = true;
                lastTimeMs = elapsedRealtime;
                lastState = state;
                handler.removeMessages(4);
                handler.sendEmptyMessageDelayed(4, intervalMs);
            }
        } else {
            // Once playback is no longer stuck, the queued check is cancelled so it cannot fire
            // later.
            if (pending) {
                handler.removeMessages(4);
            }
            pending = false;
        }
    }

    /**
     * Same algorithm as checkStuckPlayback, using the engine types. The delayed message is posted
     * through messages.handler, while removal goes through messages.
     */
    public void checkStuckEnginePlayback() {
        EnginePlayerContext context = (EnginePlayerContext) owner;
        EnginePlayer player = (EnginePlayer) context.player;
        EngineMessages messages = (EngineMessages) context.messages;
        int currentState = player.getSuppressionReason();
        if (player.getPlayWhenReady() && player.getPlaybackState() != 1 &&
            player.getPlaybackState() != 4 && currentState != 0 &&
            currentState != 1) {

            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (pending && lastState == currentState) {
                if (elapsedRealtime - lastTimeMs >= intervalMs) {
                    EngineListeners listeners = (EngineListeners) context.listeners;
                    EngineStuckError error = new EngineStuckError(4, intervalMs);
                    listeners.events.send(new EngineErrorEvent(2, error, 1003));
                }
            } else {
                pending = true;
                lastTimeMs = elapsedRealtime;
                lastState = currentState;
                messages.removeMessages(4);
                messages.handler.sendEmptyMessageDelayed(4, intervalMs);
            }
        } else {
            if (pending) {
                messages.removeMessages(4);
            }
            pending = false;
        }
    }
}
