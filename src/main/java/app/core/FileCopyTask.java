/*
 * A Runnable that streams the source into the destination in 8 KB chunks; kind is stored but not
 * read by run.
 */
package app.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file to a new path in the background (kind 18); a failed copy leaves no partial file.
 */
public final class FileCopyTask implements Runnable {

    public final String source;
    public final int kind;
    public final String destination;

    public FileCopyTask(String source, int kind, String destination) {
        this.source = source;
        this.kind = kind;
        this.destination = destination;
    }

    @Override
    public void run() {
        // Try-with-resources closes both streams, output first, even when the copy fails.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Any IOException, a failed open included, deletes the destination; if the source
            // cannot be opened, a destination file that already existed is deleted as well.
            new java.io.File(destination).delete();
        }
    }
}
