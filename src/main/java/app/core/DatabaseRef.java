/*
 * An immutable pair of ids with no equals or hashCode of its own, so two refs are equal only when
 * they are the same object.
 */
package app.core;

/**
 * Names one database: the project it belongs to and its id within it.
 */
public final class DatabaseRef {
    public final String projectId;
    public final String databaseId;

    public DatabaseRef(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }
}
