/*
 * Gathers the parts of one event or request in mutable fields before it is built; only kind is
 * fixed.
 */
package app.core;

/**
 * Collects what one event or request is made of before it is built: its listener and state, the
 * component, executor, processor, sink and config that handle it, the context, view and activity
 * it concerns, its signals, score store and action, and the message instance being filled.
 */
public final class EventBuilder {
    public final int kind;
    public Object listener;
    public Object active;
    public Object component;
    public Object executor;
    public Object processor;
    public Object sink;
    public Object config;
    public Object context;
    public Object view;
    public Object activity;
    public Object extra;
    public Object signals;
    public Object scoreStore;
    public Object action;
    public Object instance;

    public EventBuilder(int kind) {
        this.kind = kind;
    }

    /** Gives the builder its own copy of the message before a change, so a built message stays as it was. */
    public void copyOnWrite() {
        // Only a BuilderBase instance is copied. Any other value, including null, stays shared as
        // it is.
        if (instance instanceof BuilderBase) {
            // Replacing the reference means later changes reach only the copy.
            instance = ((BuilderBase) instance).copy();
        }
    }
}
