/*
 * Lists the editor tools with their printed labels; declaration order sets the bar's order, except
 * that ToolsAdapter moves the watermark first or last.
 */
package o;

/**
 * The editor's tools, in the order the tool bar shows them, each with its label.
 */
public enum ToolType {
    AUDIO("Music"),
    TEXT("Text"),
    BACKGROUND("Background"),
    FILTER("Filter"),
    STICKER("Sticker"),
    EMOJI("Emoji"),
    BRUSH("Brush"),
    ERASER("Eraser"),
    WATERMARK("Watermark");

    public final String label;

    ToolType(String label) {
        this.label = label;
    }
}
