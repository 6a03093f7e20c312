/*
 * A Function2 around an edit block: invoke builds a mutable copy of the current preferences, runs
 * the edit on it and returns the copy.
 */
package app.core;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

/**
 * The transform a preferences store's updateData runs for an edit: a suspend block of (current
 * preferences, continuation) that copies the current values into mutable preferences, hands them
 * to the edit, and returns them frozen as the new data.
 */
public final class UpdateTransform implements Function2<Object, Object, Object> {
    /** The edit: a suspend block of (mutable preferences, continuation). */
    public final Function2<Object, Object, Object> edit;
    public final Object continuation;
    public final int kind;

    public UpdateTransform(Function2<Object, Object, Object> edit, Object continuation, int kind) {
        this.edit = edit;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object current, Object continuation) {
        // A new LinkedHashMap is made so the edit changes only the copy, never the preferences it
        // was copied from; current must be a MutablePreferences.
        MutablePreferences editable = new MutablePreferences(new LinkedHashMap(((MutablePreferences) current).map), false);
        // The edit runs with the continuation given to invoke, not the one stored in the field.
        edit.invoke(editable, continuation);
        // Frozen once handed back, so later changes of the edit cannot reach the store.
        editable.mutated.set(true);
        return editable;
    }
}
