/*
 * Immutable result of a save that holds the path of the file it wrote.
 */
package app.core;

/** What a save produced: the file it wrote. */
public class SaveResult {
    public final String path;

    public SaveResult(String path) {
        this.path = path;
    }
}
