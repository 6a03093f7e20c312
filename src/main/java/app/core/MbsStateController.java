/*
 * Tracks a small integer state (1, 2 or 3) under one lock and, when a config flag is on, uploads
 * each reported boolean before applying it. Reports move the state between 1 and 2 through
 * transitionState, which changes the state only when it currently equals the expected value.
 * Entering 3 stamps the time, and both transitionState and isStateActive first run
 * expireIfTimedOut so that a lapsed 3 reads as 1.
 */
package app.core;

public final class MbsStateController {

    public final Payload dispatcher;
    public final Clock clock;
    public final Object stateLock;
    public volatile int state;
    public volatile long stateChangeTime;

    public MbsStateController(Clock clock, Payload payload) {
        this.stateLock = new Object();
        this.state = 1;
        this.stateChangeTime = 0L;
        this.clock = clock;
        this.dispatcher = payload;
    }

    public final void reportMbsState(boolean z) {
        BooleanFlag booleanFlag = FlagKeys.MBS_STATE_REPORTING;
        if (((Boolean) ConfigHolder.instance.flags.get(booleanFlag)).booleanValue()) {
            UploadSession s = this.dispatcher.newSession();
            s.put("action", "mbs_state");
            s.put("mbs_state", true != z ? "0" : "1");
            s.send();
        }
        if (z) {
            transitionState(1, 2);
        } else {
            transitionState(2, 1);
        }
    }

    public final boolean isStateActive() {
        boolean z;
        synchronized (this.stateLock) {
            expireIfTimedOut();
            z = this.state == 3;
        }
        return z;
    }

    // State 3 falls back to 1 once the configured timeout has passed.
    public final void expireIfTimedOut() {
        this.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (this.stateLock) {
            if (this.state == 3) {
                long j = this.stateChangeTime;
                BooleanFlag booleanFlag = FlagKeys.MBS_STATE_TIMEOUT;
                // For example, with stateChangeTime 1000 and a timeout of 500, the state reverts
                // at any current time of 1500 or later, since the comparison is inclusive.
                if (j + ((Long) ConfigHolder.instance.flags.get(booleanFlag)).longValue() <= currentTimeMillis) {
                    this.state = 1;
                }
            }
        }
    }

    public final void transitionState(int i, int i2) {
        // Expiring first lets an elapsed state 3 count as 1, so a transition expecting 1 can
        // succeed in the same call.
        expireIfTimedOut();
        Object obj = this.stateLock;
        this.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (obj) {
            if (this.state == i) {
                this.state = i2;
                if (this.state == 3) {
                    this.stateChangeTime = currentTimeMillis;
                }
            }
        }
    }
}
