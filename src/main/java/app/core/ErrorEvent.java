/*
 * Carries an error to listeners, either as a player error with a reason and a code or as an export
 * failure with a session and a result. invoke delivers it only to listeners that implement its
 * Listener interface.
 */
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

    /** The session or export that failed, and how far it got; null for a player error. */
    public Object session;
    public ExportResult result;

    /** An export's failure: the session, the result built so far and the error. */
    public ErrorEvent(Object session, ExportResult result, ExportError error) {
        // Reads error.errorCode before anything else, so error must not be null; the reason is
        // always 0 here.
        this(0, error, error.errorCode);
        this.session = session;
        this.result = result;
    }

    public ErrorEvent(int reason) {
        this(reason, null, 0);
    }

    @Override
    public void invoke(Object listener) {
        // Listeners of other types are skipped silently.
        if (listener instanceof Listener) {
            ((Listener) listener).onError(this);
        }
    }
}
