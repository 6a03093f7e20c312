package app.core;

/**
 * Runs when a video background shows its first frame (kind 12): the background becomes the
 * editor model's background, it is no longer busy, and the placeholder is updated.
 */
public final class EditorState2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final boolean flag;

    public EditorState2(int kind, Object owner, Object arg, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        PhotoEditor editor = (PhotoEditor) owner;
        editor.model.setBackgroundDTO((BackgroundDto) arg);
        editor.backgroundBusy = false;
        editor.updatePlaceholder();
    }
}
