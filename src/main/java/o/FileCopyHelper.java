/*
 * Copies a Uri's content into a folder as a plain file named after the Uri's display name.
 * copyToDirectory takes the name from displayName, streams the bytes in 8 KB chunks, and on
 * failure deletes the partial file instead of throwing. Callers therefore tell success by checking
 * that the returned file exists.
 */
package o;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the file behind a Uri into a folder of the app, under its display name.
 */
public final class FileCopyHelper {

    private FileCopyHelper() {
    }

    /** The copy; on failure the returned file does not exist. */
    public static File copyToDirectory(Context context, Uri uri, File directory) {
        // The result is ignored; if the folder can't be made, opening the output fails and the
        // copy is handled as a failure.
        directory.mkdirs();
        // A file of the same name already in the folder is overwritten.
        File target = new File(directory, displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            // Deleting the partial copy makes the file's absence the only failure signal.
            target.delete();
        }
        return target;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // getName keeps only the last part, so a display name with slashes can't place the
                // copy outside the folder.
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
            // Fall back to the Uri's last segment.
        }
        String segment = uri.getLastPathSegment();
        // A timestamp name is used when the Uri has no path segment.
        return segment != null ? new File(segment).getName() : "picked_" + System.currentTimeMillis();
    }
}
