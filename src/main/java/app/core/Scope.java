/*
 * One class in two forms. The feature form sets name and version and marks kind -1. The step form
 * sets action, handler, flag and kind. invoke casts the step fields to EditorAction, KeyHandler
 * and Flag and hands them to an EditContext, so it applies only to the step form.
 */
package app.core;

/**
 * Either a named feature of a Play services API, with its version, that a request needs; or a
 * scoped editor step (an action, its handler, the flag the step sets, and the step's kind).
 */
public final class Scope {
    public final String name;
    public final long version;

    public final Object action;
    public final Object handler;
    public final Object flag;
    public final int kind;

    public Scope(String name, long version) {
        this.name = name;
        this.version = version;
        this.action = null;
        this.handler = null;
        this.flag = null;
        // -1 tells the feature form apart from a step, whose kind comes from the caller.
        this.kind = -1;
    }

    public Scope(Object action, Object handler, Object flag, int kind) {
        this.name = null;
        this.version = 0L;
        this.action = action;
        // In the step form, name stays null and version stays 0.
        this.handler = handler;
        this.flag = flag;
        this.kind = kind;
    }

    /** Runs the editor step on the edit context: kind 18 applies the action with the handler. */
    public void invoke(Object context) {
        ((EditContext) context).apply((EditorAction) action, (KeyHandler) handler, (Flag) flag);
    }
}
