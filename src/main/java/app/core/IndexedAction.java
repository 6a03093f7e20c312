/*
 * Holds a fixed int kind that selects which shared action this instance stands for.
 */
package app.core;

/**
 * A shared action of one kind.
 */
public final class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
