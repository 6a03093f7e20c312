package app.core;

/**
 * A shared callback of one kind.
 */
public final class IndexedCallback {
    /**
     * Holds a fixed int kind that selects which shared callback this instance stands for.
     */
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
