package app.core;

/**
 * The states of a cached document: 0 unknown, 1 with local changes not yet written, 2 found,
 * 3 known not to exist.
 */
public final class DocumentStates {
    private DocumentStates() {
    }

    public static boolean matchesState(int state, int wanted) {
        return state == wanted;
    }
}
