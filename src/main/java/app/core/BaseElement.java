/*
 * An (id, kind) value type used for media boxes and picture turns. Two elements are equal only
 * when class, id and kind all match. It also holds the last failure reported to it, which equals
 * and hashCode leave out.
 */
package app.core;

/**
 * An element told apart by an id and a kind, such as a box of a media file (its id the four
 * characters of its type) or a turn of the picture (its id the degrees). A failure reported to it
 * is kept.
 */
public class BaseElement {
    public final int id;
    public final int kind;
    public Object lastError;

    public BaseElement(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    /** The id read as four characters, as a box type is written. */
    public static String describe(int id) {
        // The high byte becomes the first character, so the four bytes are read in big-endian
        // order. Each byte maps straight to a char in 0–255, not through a charset.
        return "" + (char) ((id >> 24) & 0xFF) + (char) ((id >> 16) & 0xFF) + (char) ((id >> 8) & 0xFF) + (char) (id & 0xFF);
    }

    /** The degrees of a turn of the picture: its id. */
    public int getDegrees() {
        return id;
    }

    /** Keeps the failure reported to this element. */
    public void handleError(Object status) {
        this.lastError = status;
    }

    @Override
    public boolean equals(Object other) {
        // The exact-class test means a subclass element never equals a base element with the same
        // id and kind, which keeps equals symmetric.
        if (!(other instanceof BaseElement) || other.getClass() != getClass()) {
            return false;
        }
        BaseElement that = (BaseElement) other;
        return that.id == id && that.kind == kind;
    }

    @Override
    public int hashCode() {
        // It uses the same two fields as equals and ignores lastError, so a reported failure never
        // moves an element in a hash set.
        return 31 * id + kind;
    }
}
