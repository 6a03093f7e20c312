package app.core;

/**
 * An open editing of one canvas item: the editor, the item it works on and the sheet that shows
 * it. Dismissing the session closes the sheet.
 */
public final class EditSession {
    public final PhotoEditor editor;
    public final ItemDetail itemDetail;
    public BottomSheetFragment sheet;

    public EditSession(PhotoEditor editor, ItemDetail itemDetail) {
        this.editor = editor;
        this.itemDetail = itemDetail;
    }

    public void dismiss() {
        if (sheet != null) {
            sheet.dismissSafely();
            sheet = null;
        }
    }
}
