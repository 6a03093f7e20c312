package app.core;

/**
 * Immutable holder whose result is fixed at construction. It holds null if built with null.
 * The other forms are open records that their users fill field by field: a value with a link to
 * the next holder, render options (mode and size), or up to four parts of a builder.
 */
public final class ValueHolder {
    public final Payload result;
    public final int kind;
    public Object value;
    public ValueHolder next;
    public int mode;
    public CanvasSize size;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ValueHolder(Payload payload) {
        this.result = payload;
        this.kind = 0;
    }

    public ValueHolder() {
        this(0);
    }

    /**
     * Kind 11 is a keyword index and starts with an empty map as its value.
     */
    public ValueHolder(int kind) {
        this.result = null;
        this.kind = kind;
        if (kind == 11) {
            this.value = new java.util.HashMap();
        }
    }

    public ValueHolder(int kind, byte unused) {
        this(kind);
    }
}
