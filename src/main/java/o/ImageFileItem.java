/*
 * Background that points at a file path; always non-premium, reported as IMAGE_FILE.
 */
package o;

/**
 * A background picture from a file.
 */
public class ImageFileItem extends Background {
    private final String path;

    public ImageFileItem(String path) {
        super(false);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public Type getType() {
        return Type.IMAGE_FILE;
    }
}
