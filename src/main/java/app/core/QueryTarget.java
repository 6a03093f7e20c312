/*
 * Base query target identified only by its path string.
 */
package app.core;

/** The query that a target listens to. */
public class QueryTarget {
    public final String path;

    public QueryTarget(String path) {
        this.path = path;
    }
}
