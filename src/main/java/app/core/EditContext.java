package app.core;

/**
 * One key command at work on a text field: the text and the selection (packed start and end)
 * that it changes, starting from the field's snapshot. {@link #apply} runs an editor action;
 * lines are the text between line breaks, and a page is the whole text.
 */
public final class EditContext {
    public final EditorSnapshot snapshot;
    public final Object offsetMapping;
    public final Object layout;
    public final TextState state;
    public StyledText text;
    public long selection;

    public EditContext(EditorSnapshot snapshot, Object offsetMapping, Object layout, TextState state) {
        this.snapshot = snapshot;
        this.offsetMapping = offsetMapping;
        this.layout = layout;
        this.state = state;
        this.text = snapshot.text != null ? snapshot.text : new StyledText("");
        this.selection = snapshot.selection;
    }

    private String chars() {
        return text.text;
    }

    private int start() {
        return TextRangeValue.startOf(selection);
    }

    private int end() {
        return TextRangeValue.endOf(selection);
    }

    private void select(int start, int end) {
        selection = FileNameUtils.packRange(start, end);
    }

    private void moveTo(int offset, boolean extend) {
        select(extend ? start() : offset, offset);
    }

    private int lineStart(int offset) {
        return chars().lastIndexOf('\n', offset - 1) + 1;
    }

    private int lineEnd(int offset) {
        int index = chars().indexOf('\n', offset);
        return index < 0 ? chars().length() : index;
    }

    private int wordLeft(int offset) {
        String s = chars();
        int i = offset;
        while (i > 0 && !Character.isLetterOrDigit(s.charAt(i - 1))) {
            i--;
        }
        while (i > 0 && Character.isLetterOrDigit(s.charAt(i - 1))) {
            i--;
        }
        return i;
    }

    private int wordRight(int offset) {
        String s = chars();
        int i = offset;
        while (i < s.length() && !Character.isLetterOrDigit(s.charAt(i))) {
            i++;
        }
        while (i < s.length() && Character.isLetterOrDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Replaces start..end with the text and puts the cursor after it. */
    private void replace(int from, int to, String insert) {
        String s = chars();
        int min = Math.max(0, Math.min(from, to));
        int max = Math.min(s.length(), Math.max(from, to));
        text = new StyledText(s.substring(0, min) + insert + s.substring(max));
        int cursor = min + insert.length();
        select(cursor, cursor);
    }

    /** Deletes the selection when there is one, else the range from the cursor to offset. */
    private void deleteTo(int offset) {
        if (start() != end()) {
            replace(start(), end(), "");
        } else {
            replace(end(), offset, "");
        }
    }

    /**
     * Runs the action. Undo and redo go through the handler's history; copy, cut and paste, which
     * need the clipboard, leave the text as it is and clear the flag, so the key is not consumed.
     */
    public void apply(EditorAction action, KeyHandler handler, Flag consumed) {
        int cursor = end();
        int length = chars().length();
        switch (action) {
            case LEFT_CHAR: moveTo(start() != end() ? Math.min(start(), end()) : Math.max(0, cursor - 1), false); break;
            case RIGHT_CHAR: moveTo(start() != end() ? Math.max(start(), end()) : Math.min(length, cursor + 1), false); break;
            case SELECT_LEFT_CHAR: moveTo(Math.max(0, cursor - 1), true); break;
            case SELECT_RIGHT_CHAR: moveTo(Math.min(length, cursor + 1), true); break;
            case LEFT_WORD: moveTo(wordLeft(cursor), false); break;
            case RIGHT_WORD: moveTo(wordRight(cursor), false); break;
            case SELECT_LEFT_WORD: moveTo(wordLeft(cursor), true); break;
            case SELECT_RIGHT_WORD: moveTo(wordRight(cursor), true); break;
            case LINE_START: case LINE_LEFT: moveTo(lineStart(cursor), false); break;
            case LINE_END: case LINE_RIGHT: moveTo(lineEnd(cursor), false); break;
            case SELECT_LINE_START: case SELECT_LINE_LEFT: moveTo(lineStart(cursor), true); break;
            case SELECT_LINE_END: case SELECT_LINE_RIGHT: moveTo(lineEnd(cursor), true); break;
            case UP: moveTo(lineStart(cursor) > 0 ? lineStart(lineStart(cursor) - 1) : 0, false); break;
            case DOWN: moveTo(lineEnd(cursor) < length ? lineEnd(lineEnd(cursor) + 1) : length, false); break;
            case SELECT_UP: moveTo(lineStart(cursor) > 0 ? lineStart(lineStart(cursor) - 1) : 0, true); break;
            case SELECT_DOWN: moveTo(lineEnd(cursor) < length ? lineEnd(lineEnd(cursor) + 1) : length, true); break;
            case HOME: case PAGE_UP: case PREV_PARAGRAPH: moveTo(0, false); break;
            case END: case PAGE_DOWN: case NEXT_PARAGRAPH: moveTo(length, false); break;
            case SELECT_HOME: case SELECT_PAGE_UP: case SELECT_PREV_PARAGRAPH: moveTo(0, true); break;
            case SELECT_END: case SELECT_PAGE_DOWN: case SELECT_NEXT_PARAGRAPH: moveTo(length, true); break;
            case SELECT_ALL: select(0, length); break;
            case DESELECT: select(cursor, cursor); break;
            case DELETE_PREV_CHAR: deleteTo(Math.max(0, cursor - 1)); break;
            case DELETE_NEXT_CHAR: deleteTo(Math.min(length, cursor + 1)); break;
            case DELETE_PREV_WORD: deleteTo(wordLeft(cursor)); break;
            case DELETE_NEXT_WORD: deleteTo(wordRight(cursor)); break;
            case DELETE_FROM_LINE_START: deleteTo(lineStart(cursor)); break;
            case DELETE_TO_LINE_END: deleteTo(lineEnd(cursor)); break;
            case NEW_LINE: replace(start(), end(), "\n"); break;
            case TAB: replace(start(), end(), "\t"); break;
            case CUT: consumed.value = false; break;
            case UNDO: {
                EditorSnapshot previous = handler.history.poll();
                if (previous != null) {
                    handler.redo.push(snapshot);
                    text = previous.text;
                    selection = previous.selection;
                }
                break;
            }
            case REDO: {
                EditorSnapshot next = handler.redo.poll();
                if (next != null) {
                    handler.history.push(snapshot);
                    text = next.text;
                    selection = next.selection;
                }
                break;
            }
            default:
                consumed.value = false;
                break;
        }
    }
}
