/*
 * An immutable pair of ids. toString prints both, as in DatabaseId(p1, d1), and equality is the
 * default identity check.
 */
package app.core;

/**
 * Names one database of a project: the project id and the database id within it.
 */
public final class DatabaseId {
    public final String projectId;
    public final String databaseId;

    public DatabaseId(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }

    @Override
    public String toString() {
        return "DatabaseId(" + projectId + ", " + databaseId + ")";
    }
}
