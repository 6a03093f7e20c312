package app.core;

/**
 * What a {@link PhotoEditor} is built from: the editor activity, the canvas view, the container
 * with the video layer, the brush view, the font manager and the placeholder shown on an empty
 * canvas.
 */
public final class EditorBuilder {
    public Object context;
    public Object editorView;
    public Object containerView;
    public Object drawingView;
    public Object fontManager;
    public Object placeholderView;

    public EditorBuilder() {
    }
}
