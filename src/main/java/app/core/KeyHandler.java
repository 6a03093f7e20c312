/*
 * Two roles share one class. handle runs operate on a payload on the given executor and completes
 * a ChainableResult with the outcome. The text fields hold an editable field's current snapshot
 * and its undo and redo stacks, and dispatch applies typed input to them before pushing the new
 * text into state. operate is the point to override; the base version returns the payload
 * unchanged.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * A key that works on payloads on its own executor: handle runs the key's operation on the
 * payload there and completes with its result.
 */
public class KeyHandler {
    public final Executor executor;

    // The key input of a text field: its state, whether it may be edited, the dead key waiting to
    // combine, the key table, the current snapshot and its undo and redo history, the text field
    // state and offset mapping the commands work with, and the cursor blink.
    public TextState state = new TextState();
    public boolean editable;
    public final DeadKeyCombiner deadKey = new DeadKeyCombiner();
    public final KeyMap keyMap = new KeyMap();
    public EditorSnapshot snapshot = new EditorSnapshot(null);
    public final java.util.ArrayDeque<EditorSnapshot> history = new java.util.ArrayDeque<>();
    public final java.util.ArrayDeque<EditorSnapshot> redo = new java.util.ArrayDeque<>();
    public EditorState editor = new EditorState("", null);
    public Object offsetMapping;
    public BlinkState blink;

    /**
     * Applies typed text to the field: each text input replaces the selection and leaves the
     * cursor after it; the previous snapshot goes to the history.
     */
    public void dispatch(java.util.List commands) {
        EditorSnapshot current = snapshot;
        // A snapshot with no text counts as empty.
        String text = current.text != null ? current.text.text : "";
        // min and max are the selection's ends in either order, so a backward selection is handled
        // the same way as a forward one.
        int min = TextRangeValue.minOf(current.selection);
        int max = TextRangeValue.maxOf(current.selection);
        // Every command is cast to TextInput, so any other command type throws ClassCastException.
        for (Object command : commands) {
            String insert = ((TextInput) command).text;
            // Clamped on every pass, so a selection of 3..9 on "hello" becomes 3..5 and substring
            // cannot throw.
            min = Math.max(0, Math.min(min, text.length()));
            max = Math.max(min, Math.min(max, text.length()));
            // Replaces the selection: "hello" with 1..3 and the insert "X" gives "hXlo", and the
            // cursor moves to 2.
            text = text.substring(0, min) + insert + text.substring(max);
            min += insert.length();
            max = min;
        }
        // The old snapshot is pushed for undo and the redo stack is cleared, because new typing
        // makes later redo steps invalid.
        history.push(current);
        redo.clear();
        // The new selection is collapsed at min and packed into a single range value.
        snapshot = EditorSnapshot.copy$default(current, new StyledText(text), FileNameUtils.packRange(min, min), 0);
        state.setValue(text);
    }

    public KeyHandler(Executor executor) {
        this.executor = executor;
    }

    public ChainableResult handle(final byte[] payload) {
        final ChainableResult result = new ChainableResult();
        // The work runs on the executor, so handle returns at once with a pending result.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(operate(payload));
                } catch (Exception e) {
                    result.setException(e);
                }
            }
        });
        return result;
    }

    /**
     * The key's operation on one payload; the base key hands the payload on unchanged.
     */
    protected Object operate(byte[] payload) throws Exception {
        return payload;
    }
}
