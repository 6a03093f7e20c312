/*
 * Event callback whose behaviour is picked by the level fixed at construction. Error, start,
 * finish and state notifications return without doing anything at any level. A request puts a
 * default event into the sink only when the level is neither 0 nor 1.
 */
package app.core;

public final class AdEventLogger extends EventCallback {
    /**
     * Set once in the constructor and switched on by every callback; only values other than 0 and
     * 1 change what onRequest does.
     */
    public final int level;

    public AdEventLogger(int level) {
        this.level = level;
    }

    private final void errorInMode0(String message, Throwable error) {}

    private final void errorInMode1(String message, Throwable error) {}

    private final void errorInMode2(String message, Throwable error) {}

    private final void startedInMode0() {}

    private final void startedInMode1() {}

    private final void startedInMode2() {}

    private final void finishedInMode0() {}

    private final void finishedInMode1() {}

    private final void finishedInMode2() {}

    private final void stateInMode0(EventState state) {}

    private final void stateInMode1(EventState state) {}

    private final void stateInMode2(EventState state) {}

    private final void requestInMode0(EventSink sink, EventData data) {}

    private final void requestInMode1(EventSink sink, EventData data) {}

    @Override
    public final void onError(String message, Throwable error) {
        switch (this.level) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onStarted() {
        switch (this.level) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onFinished() {
        switch (this.level) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(EventState state) {
        switch (this.level) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void onRequest(EventSink sink, EventData data) {
        switch (this.level) {
            case 0:
            case 1:
                return;
            // Any level other than 0 or 1, for example 2 or -1, reaches here and stores a fresh
            // EventData under EventKeys.DEFAULT_EVENT.
            default:
                sink.put(EventKeys.DEFAULT_EVENT, new EventData());
                return;
        }
    }
}
