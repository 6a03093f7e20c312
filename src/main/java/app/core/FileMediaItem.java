/*
 * Passes the fixed values 8, "file_media" and false to BackgroundItem, then sets the inherited
 * path.
 */
package app.core;

/** A background read from a media file on the device; its path is the file's. */
public class FileMediaItem extends BackgroundItem {

    public FileMediaItem(String path) {
        super(8, "file_media", false);
        this.path = path;
    }
}
