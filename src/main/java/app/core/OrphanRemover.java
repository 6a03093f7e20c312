/*
 * Deletes a row's links and records the path, one row per accept call. The three arrays are shared
 * with the caller, which reads the collected keys, the count and the resume point after the query.
 * A one-element array lets the count and the last path outlive each call.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Removes the document links of each orphaned document path of a query's rows (the encoded path
 * in column 0), gathers the paths for the document cache, counts them in removed[0] and keeps the
 * last one in lastPath[0] as the start of the next page.
 */
public final class OrphanRemover implements Consumer<Cursor> {
    public final LruDelegate delegate;
    public final int[] removed;
    /**
     * DocKey values of the removed paths, in row order.
     */
    public final ArrayList paths;
    public final PathSegments[] lastPath;

    public OrphanRemover(LruDelegate delegate, int[] removed, ArrayList paths, PathSegments[] lastPath) {
        this.delegate = delegate;
        this.removed = removed;
        this.paths = paths;
        this.lastPath = lastPath;
    }

    @Override
    public void accept(Cursor row) {
        String encoded = row.getString(0);
        // Decoded before the delete so the key and resume point use the structured path. The
        // delete itself matches on the raw encoded string.
        PathSegments path = PathCodec.decode(encoded);
        ((SqlitePersistence) delegate.persistence).execute("DELETE FROM target_documents WHERE path = ?", encoded);
        paths.add(new DocKey(path));
        // removed[0] holds the rows handled so far, across all rows of the query.
        removed[0]++;
        // Overwritten on every row, so after the query it holds the last row's path.
        lastPath[0] = path;
    }
}
