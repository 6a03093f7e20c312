package app.core;

/** An error told to listeners: the reason, and for a player error the error and its code. */
public final class ErrorEvent implements ListenerEvent {

    /** A listener of error events. */
    public interface Listener {
        void onError(ErrorEvent event);
    }

    public final int reason;

    public final Throwable error;

    public final int errorCode;

    public ErrorEvent(int reason, Throwable error, int errorCode) {
        this.reason = reason;
        this.error = error;
        this.errorCode = errorCode;
    }

    public ErrorEvent(int reason) {
        this(reason, null, 0);
    }

    @Override
    public void invoke(Object listener) {
        if (listener instanceof Listener) {
            ((Listener) listener).onError(this);
        }
    }
}
