package app.core;

/**
 * The range that WaveformBottomSheet hands back: start and end in seconds, the audio path and its
 * extension ("" when none was given).
 */
public final class EditResult {

    public final int kind;
    public double[] range;
    public String extension;
    public String audioPath;

    public EditResult(int kind) {
        this.kind = kind;
    }

    /**
     * A toString description (kind -1): the class name, then the values of the node chain that
     * starts after head; tail is the last node appended.
     */
    public String className;
    public final ToStringNode head = new ToStringNode(0);
    public Object tail = head;

    public EditResult(String className) {
        this.kind = -1;
        this.className = className;
    }

    @Override
    public String toString() {
        if (className == null) {
            return super.toString();
        }
        StringBuilder out = new StringBuilder(className).append('{');
        String separator = "";
        for (ToStringNode node = head.next; node != null; node = node.next) {
            out.append(separator).append(node.value);
            separator = ", ";
        }
        return out.append('}').toString();
    }

    /**
     * The held template choice (kind 4): the screen, the entry, its category and a flag, kept for
     * when the gate that holds it is passed.
     */
    public Object owner;
    public Object entry;
    public String categoryId;
    public boolean flag;

    public EditResult(Object owner, Object entry, String categoryId, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entry = entry;
        this.categoryId = categoryId;
        this.flag = flag;
    }
}
