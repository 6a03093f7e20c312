/*
 * Immutable pair of what to save and a length in seconds. StatusSettingsFragment creates IMAGE
 * requests with 0 and STATUS requests with 15 or 30.
 */
package o;

/**
 * What the status settings asked to save: the status video with its length in seconds, or an image.
 */
public class SaveRequest {

    /** What is saved. */
    public enum Type {
        STATUS,
        IMAGE
    }

    private final Type type;
    private final int duration;

    public SaveRequest(Type type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    /**
     * In seconds, and meaningful only for STATUS.
     */
    public int getDuration() {
        return duration;
    }
}
