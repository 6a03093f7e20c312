package app.core;

/**
 * Hands a payload on, on the thread that runs the task: {@link #kind} names where it was made
 * (5 a queued frame buffer, 15 a layer draw) and the payload goes to the {@link #sink} set for it.
 */
public final class CallbackTask implements Runnable {

    public final Object target;

    public final int kind;

    public final Object payload;

    /** The delivery mode read before a DRM callback is handed on. */
    public static int mode;

    /** Where the payload goes; nothing is handed on while none is set. */
    public ResultSink sink;

    public CallbackTask(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (sink != null) {
            sink.deliver(payload);
        }
    }
}
