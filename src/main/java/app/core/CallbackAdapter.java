package app.core;

import java.util.ArrayList;

public final class CallbackAdapter extends NodeBase implements ResultSink, Callback5, RebuildCallback {
    public final CallbackFunction callback;
    public final int kind;
    // Request callback: told about a finished request (onSuccess) or a failed one (onFailure).
    public Object onSuccess;
    public Object onFailure;
    // Result sink (kind 1): the job's value, or null when it failed, goes to this callback.
    public Callback resultCallback;

    /**
     * Stores the callback as given; parent handling lives in NodeBase.
     */
    public CallbackAdapter(ParentNode parent, ChildCallback callback) {
        super(parent);
        this.callback = callback;
        this.kind = 0;
    }

    /**
     * A callback of the given kind with no parent; its handlers are set after construction.
     */
    public CallbackAdapter(int kind) {
        this.callback = null;
        this.kind = kind;
    }

    /**
     * A result sink of the given kind that hands each result, or null on failure, to the callback.
     */
    public CallbackAdapter(int kind, Callback resultCallback) {
        this(kind);
        this.resultCallback = resultCallback;
    }

    /** The same as {@link #CallbackAdapter(int, Callback)}; the byte only tells this form apart. */
    public CallbackAdapter(Callback resultCallback, int kind, byte unused) {
        this(kind, resultCallback);
    }

    @Override
    public void deliver(Object result) {
        resultCallback.accept(result);
    }

    @Override
    public void accept(Object value) {
        resultCallback.accept(value);
    }

    /** The results are handed on once they are complete. */
    @Override
    public void onResults(ArrayList results, boolean complete) {
        if (complete) {
            resultCallback.accept(results);
        }
    }

    /** A failure reaches the callback as a missing result. */
    @Override
    public void onError(Exception error) {
        resultCallback.accept(null);
    }

    /** A catalogue query's answer: its documents (event 0), or a failure (event 1) as a missing result. */
    @Override
    public void onEvent(int eventType, Object eventData) {
        resultCallback.accept(eventType == 0 ? eventData : null);
    }

    /** A rebuilt song card: its new composite is the result. */
    @Override
    public void onRebuilt(java.util.UUID viewId, CompositeDTO composite) {
        resultCallback.accept(composite);
    }
}
