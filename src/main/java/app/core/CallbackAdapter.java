package app.core;

public final class CallbackAdapter extends NodeBase {
    public final CallbackFunction callback;

    /**
     * Stores the callback as given; parent handling lives in NodeBase.
     */
    public CallbackAdapter(ParentNode parent, ChildCallback callback) {
        super(parent);
        this.callback = callback;
    }
}
