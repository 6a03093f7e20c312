/*
 * Immutable value pairing a type code with a packed position; type 0 matches none of the listed
 * kinds.
 */
package app.core;

/**
 * One pointer event: its type (1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll) and the
 * packed position of the pointer.
 */
public final class PointerEventData {
    public final int type;
    public final long position;

    public PointerEventData(int type, long position) {
        this.type = type;
        this.position = position;
    }
}
