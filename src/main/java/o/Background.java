/*
 * An abstract base: each subclass reports its Type, and the premium flag fixed at construction
 * lets BackgroundAdapter lock a tile for free users.
 */
package o;

/**
 * A background of the status: a colour, a pattern, or a picture from a file or a Uri.
 */
public abstract class Background {

    /** The kinds of background. */
    public enum Type {
        COLOR_DRAWABLE,
        PATTERN_DRAWABLE,
        IMAGE_FILE,
        IMAGE_URI
    }

    private final boolean premium;

    protected Background(boolean premium) {
        this.premium = premium;
    }

    public abstract Type getType();

    public boolean isPremium() {
        return premium;
    }
}
