package app.core;

public final class CallbackAdapter extends NodeBase {
    public final CallbackFunction callback;
    public final int kind;
    // Request callback: told about a finished request (onSuccess) or a failed one (onFailure).
    public Object onSuccess;
    public Object onFailure;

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
}
