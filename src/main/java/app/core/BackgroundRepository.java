/*
 * Carries a single immutable kind value that tells repositories apart.
 */
package app.core;

/**
 * The source of one background screen's catalogue; each screen makes its own and hands it to its
 * adapter. kind tells which catalogue it serves.
 */
public final class BackgroundRepository {
    public final int kind;

    public BackgroundRepository(int kind) {
        this.kind = kind;
    }
}
