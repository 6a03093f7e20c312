/*
 * Serves two separate uses with one mutable object. The constructor sets only text and source;
 * every status editor field starts as null, 0 or false and is filled in by the code that runs the
 * session. A save checks projectUuid to decide between reusing an existing project and creating
 * one.
 */
package app.core;

import java.util.UUID;

/**
 * The state of one editing session. For the status editor it holds the current template item,
 * the session (with its audio edit), the project's name, data and render mode and options, and
 * the project UUID once the project is first saved, so that later saves reuse it. For a text field it holds the text, its source, the
 * layout cache and whether the field is active.
 */
public final class EditorState {
    public EditorItem current;
    public EditorSession session;
    public String projectName;
    public String projectData;
    public int mode;
    public Object options;
    public UUID projectUuid;
    public Object text;
    public TextSource source;
    public LayoutCache layoutCache;
    /**
     * Tells whether the text field is currently active; it starts false.
     */
    public boolean active;

    /** The text field's text. */
    public Object getText() {
        return text;
    }

    public EditorState(Object text, TextSource source) {
        this.text = text;
        this.source = source;
    }
}
