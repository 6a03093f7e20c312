package app.core;

/**
 * Applies an edit to the editor: a background whose video shows its first frame becomes the
 * model's background, the editor is no longer busy and the placeholder follows.
 */
public final class EditController {
    public final PhotoEditor editor;

    public EditController(PhotoEditor editor) {
        this.editor = editor;
    }

    public void apply(EditItem item) {
        editor.model.setBackgroundDTO((BackgroundDto) item);
        editor.backgroundBusy = false;
        editor.updatePlaceholder();
    }
}
