// Stand-in for Compose foundation's column scope, which is not on the class path.
package app.core;

/**
 * The scope of a column's content; it adds nothing here.
 */
public final class ColumnScope {
    public static final ColumnScope INSTANCE = new ColumnScope();

    private ColumnScope() {
    }
}
